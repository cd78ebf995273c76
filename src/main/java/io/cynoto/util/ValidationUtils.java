/*
 * Input checks for phone numbers and for text length measured in UTF-8 bytes.
 */
package io.cynoto.util;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.util.regex.Pattern;

/**
 * 参数验证工具
 */
public class ValidationUtils {

	public static boolean isValidPhone(String phone){
		if(TextUtils.isEmpty(phone)){
			return false;
		}
		phone = phone.trim();
		try {
			// The number is trimmed first. It must then be exactly 11 digits starting with 1, so a
			// 1 followed by ten digits passes and 10 or 12 digits fail.
			return Pattern.compile("^1\\d{10}$").matcher(phone).matches();
		} catch (Exception e) {
			return false;
		}
	}
	
	/**
	 * text must be non-null. The bounds i and j are inclusive and count UTF-8 bytes, not chars.
	 * For example, "ab中" is 2 + 3 = 5 bytes, so it passes for i = 1 and j = 5.
	 */
	public static boolean isByteLengthInRange(String text, int i, int j) {
		boolean flag = false;
		try {
			int k = text.getBytes("utf-8").length;
			if(k>=i && k<=j){
				flag = true;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return flag;
	}

}
