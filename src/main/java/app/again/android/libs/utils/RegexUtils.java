/*
 * Static validators that check the whole input against one of Android's Patterns expressions or a
 * caller-given regex. Pattern.matches compiles the pattern on every call and throws on null input.
 */
package app.again.android.libs.utils;

import android.util.Patterns;

import java.util.regex.Pattern;

public final class RegexUtils {

	private RegexUtils() {
		throw new UnsupportedOperationException();
	}

	public static boolean isEmailValid(String email) {
		return Pattern.matches(Patterns.EMAIL_ADDRESS.pattern(), email);
	}

	public static boolean isDomainNameValid(String domain) {
		return Pattern.matches(Patterns.DOMAIN_NAME.pattern(), domain);
	}

	public static boolean isIpValid(String ip) {
		return Pattern.matches(Patterns.IP_ADDRESS.pattern(), ip);
	}

	public static boolean isWebUrlValid(String webUrl) {
		return Pattern.matches(Patterns.WEB_URL.pattern(), webUrl);
	}

	public static boolean isPhoneNumberValid(String phoneNumber) {
		return Pattern.matches(Patterns.PHONE.pattern(), phoneNumber);
	}

	/**
	 * An invalid regex makes Pattern.matches throw PatternSyntaxException.
	 */
	public static boolean isRegexValid(String regex, String content) {
		return Pattern.matches(regex, content);
	}

}
