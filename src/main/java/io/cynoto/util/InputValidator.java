package io.cynoto.util;

/** Checks of what the user typed on the register screens (rules of ValidationUtils). */
public class InputValidator {

	public static boolean isPhoneNumber(String number) {
		return ValidationUtils.isValidPhone(number);
	}

	public static boolean isValidPassword(String password, int minLength, int maxLength) {
		return password != null && ValidationUtils.isByteLengthInRange(password, minLength, maxLength);
	}
}
