package com.selvolix.afu.passenger.bean;

/**
 * 用车类型: one entry of the trip-type strip on the main screen.
 */
public class CarType {

    private String name;
    private boolean selected;

    public CarType(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
