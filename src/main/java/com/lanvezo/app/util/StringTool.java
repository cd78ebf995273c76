package com.lanvezo.app.util;

public class StringTool {
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
