package com.lanvezo.app.util;

import java.net.URLEncoder;
import java.security.MessageDigest;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Signing, hashing and URL-encoding helpers of the SDK. */
public class CipherHelper {
	public static byte[] hmacsha256(byte[] data, byte[] key) throws Exception {
		Mac mac = Mac.getInstance("HmacSHA256");
		mac.init(new SecretKeySpec(key, "HmacSHA256"));
		return mac.doFinal(data);
	}

	public static String bytesToHexString(byte[] bytes) {
		if (bytes == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02X", b & 0xff));
		}
		return sb.toString();
	}

	public static String UrlEnc(String s) {
		try {
			return URLEncoder.encode(s, "utf-8");
		} catch (Exception e) {
			return s;
		}
	}

	public static String encryptMD5(String s) {
		try {
			return bytesToHexString(MessageDigest.getInstance("MD5").digest(s.getBytes("utf-8"))).toLowerCase();
		} catch (Exception e) {
			return "";
		}
	}
}
