/*
 * Holds two Strings, a logo path and an about-us text, each with a plain getter and setter and no
 * validation.
 */
package com.selvolix.afu.passenger.bean.response;

public class AboutUsResponse {

	private String LogoPath;
	private String AboutUs;

	public String getLogoPath() {
		return LogoPath;
	}

	public void setLogoPath(String logoPath) {
		LogoPath = logoPath;
	}

	public String getAboutUs() {
		return AboutUs;
	}

	public void setAboutUs(String aboutUs) {
		AboutUs = aboutUs;
	}

}
