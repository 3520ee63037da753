package com.ixneren;

import java.util.Locale;

/**
 * One preset of the list. The codes are written "de_deu" (ISO 639-1 _ ISO 639-2) and "AT_AUT"
 * (ISO 3166 alpha-2 _ alpha-3); the locale takes the part before each "_".
 */
public class Loc {

	private final String language;
	private final String country;
	private final String languageCode;
	private final String countryCode;

	public Loc(String language, String country, String languageCode,
			String countryCode) {
		this.language = language;
		this.country = country;
		this.languageCode = languageCode;
		this.countryCode = countryCode;
	}

	public String getLanguage() {
		return language;
	}

	public String getCountry() {
		return country;
	}

	public Locale getLocale() {
		return new Locale(languageCode.split("_")[0],
				countryCode.split("_")[0]);
	}
}
