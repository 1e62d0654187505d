/*
 * Pairs an int sort key, 0 by default, with a String value; any ordering by Sort is left to
 * callers.
 */
package com.selvolix.afu.passenger.bean.response;

public class ContentInfoResponse {
	
	private int Sort;
	private String Value;
	public int getSort() {
		return Sort;
	}
	public void setSort(int sort) {
		Sort = sort;
	}
	public String getValue() {
		return Value;
	}
	public void setValue(String value) {
		Value = value;
	}
}
