package com.bellelor.net;

import java.util.Locale;

/**
 * HTTP request header values for URL connections: predefined User-Agent strings and the
 * Accept-Language of this JVM.
 */
public class URLConnectionUtilities {

	/**
	 * User-Agent header values of common desktop browsers followed by mobile browsers.
	 */
	public static String[] userAgents = new String[] {
		"Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36",
		"Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:121.0) Gecko/20100101 Firefox/121.0",
		"Mozilla/5.0 (Macintosh; Intel Mac OS X 10_15_7) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.2 Safari/605.1.15",
		"Mozilla/5.0 (iPhone; CPU iPhone OS 17_2 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/17.2 Mobile/15E148 Safari/604.1",
		"Mozilla/5.0 (Linux; Android 14; Pixel 8) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36",
	};

	/**
	 * @return The language tag of the default locale, for example "en-US".
	 */
	public static String getDefaultLanguage() {
		return Locale.getDefault().toLanguageTag();
	}

	/**
	 * Mobile browsers mark their User-Agent with the "Mobi" token.
	 */
	public static boolean isMobileUserAgent(String agent) {
		return agent != null && agent.contains("Mobi");
	}
}
