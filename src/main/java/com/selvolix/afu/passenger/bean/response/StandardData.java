/*
 * Describes one entry in the StandardData list of OrderDetailResponse, holding an ID, a name and a
 * score as strings set and read through plain accessors.
 */
package com.selvolix.afu.passenger.bean.response;

import java.io.Serializable;

public class StandardData implements Serializable {
    private static final long serialVersionUID = -2291138040682528516L;

    /**
     * The score is text, so numeric comparison or averaging needs a parse first, and it is null if
     * never set.
     */
    private String Score;
    private String StandardID;
    private String StandardName;

    public String getScore() {
        return Score;
    }

    public void setScore(String score) {
        this.Score = score;
    }

    public String getStandardID() {
        return StandardID;
    }

    public void setStandardID(String standardID) {
        StandardID = standardID;
    }

    public String getStandardName() {
        return StandardName;
    }

    public void setStandardName(String standardName) {
        StandardName = standardName;
    }

}
