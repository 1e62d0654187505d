/*
 * Groups a list of CarTypeResponse entries under a category name and amount, with a selection flag
 * that starts false.
 */
package com.selvolix.afu.passenger.bean.response;

import java.util.List;

public class CarTypeParentResponse {

	private String CategoryName;
	private double CategoryAmount;
	private List<CarTypeResponse> ProductData;
	private boolean isSelected = false;

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	public String getCategoryName() {
		return CategoryName;
	}

	public void setCategoryName(String categoryName) {
		CategoryName = categoryName;
	}

	public double getCategoryAmount() {
		return CategoryAmount;
	}

	public void setCategoryAmount(double categoryAmount) {
		CategoryAmount = categoryAmount;
	}

	/**
	 * Returns the stored list reference itself, so changes made through it show up in this object;
	 * it is null until setProductData runs.
	 */
	public List<CarTypeResponse> getProductData() {
		return ProductData;
	}

	public void setProductData(List<CarTypeResponse> productData) {
		ProductData = productData;
	}
}
