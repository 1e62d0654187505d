/*
 * Holds a choice as three Strings, a type, a code and a display name, as Serializable mutable
 * state with plain accessors.
 */
package com.selvolix.afu.passenger.bean.response;

import java.io.Serializable;

public class ChooseTypeResponse implements Serializable {

	/**
	 * Changing this identifier breaks deserialization of instances serialized before the change.
	 */
	private static final long serialVersionUID = 8559254569794714754L;
	private String ChooseType;
	private String ChooseCode;
	private String ChooseName;

	public String getChooseType() {
		return ChooseType;
	}

	public void setChooseType(String chooseType) {
		ChooseType = chooseType;
	}

	public String getChooseCode() {
		return ChooseCode;
	}

	public void setChooseCode(String chooseCode) {
		ChooseCode = chooseCode;
	}

	public String getChooseName() {
		return ChooseName;
	}

	public void setChooseName(String chooseName) {
		ChooseName = chooseName;
	}
}
