/*
 * Holds one fee band as a start value, an end value, a fee amount and an int calculation type, all
 * stored as given; the setters impose no ordering between start and end.
 */
package com.selvolix.afu.passenger.bean.response;

import java.io.Serializable;

public class CarTypeResponseRangeFees implements Serializable {

	private static final long serialVersionUID = 1034266507864873013L;
	/**
	 * The int is not interpreted anywhere in this class; it defaults to 0.
	 */
	private int CalculationType;
	private double EndRangeFee;
	private double StartRangeFee;
	private double FeeAmount;

	public int getCalculationType() {
		return CalculationType;
	}

	public void setCalculationType(int calculationType) {
		CalculationType = calculationType;
	}

	public double getEndRangeFee() {
		return EndRangeFee;
	}

	public void setEndRangeFee(double endRangeFee) {
		EndRangeFee = endRangeFee;
	}

	public double getStartRangeFee() {
		return StartRangeFee;
	}

	public void setStartRangeFee(double startRangeFee) {
		StartRangeFee = startRangeFee;
	}

	public double getFeeAmount() {
		return FeeAmount;
	}

	public void setFeeAmount(double feeAmount) {
		FeeAmount = feeAmount;
	}
}
