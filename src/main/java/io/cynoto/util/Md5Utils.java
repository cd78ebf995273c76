/*
 * Computes MD5 digests as 32-character lowercase hex strings. One static MessageDigest is shared,
 * and each call locks it. md5OfMap hashes a map's keys and values joined in iteration order,
 * followed by AppState.appKey.
 */
package io.cynoto.util;

import io.cynoto.app.AppState;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Set;

public class Md5Utils {

	protected static char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
	/**
	 * Stays null if MD5 is unavailable; each digest call then fails when it tries to lock it.
	 */
	protected static MessageDigest messageDigest = null;

	static {
		try {
			messageDigest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException nsaex) {
			System.err.println(Md5Utils.class.getName() + "初始化失败，MessageDigest不支持MD5Util。");
			nsaex.printStackTrace();
		}
	}

	/**
	 * 对字符串生成MD5摘要
	 */
	public static String md5OfString(String str) {
		// getBytes uses the platform default charset, so non-ASCII text hashes according to that
		// charset.
		return md5OfBytes(str.getBytes());
	}

	public static String md5OfMap(Map<String, Object> map) {
		StringBuilder builder = new StringBuilder();

		Set<String> keys = map.keySet();
		// Keys and values are concatenated with no separator, in the map's own iteration order.
		// The same entries can give a different digest under a map type that orders them
		// differently.
		for (String key : keys) {
			builder.append(key);
			builder.append(map.get(key));
		}

		// AppState.appKey is appended last, so the digest changes whenever that key changes.
		builder.append(AppState.appKey);
		return md5OfString(builder.toString());
	}

	/**
	 * 对字节序列生成MD5摘要
	 */
	public static String md5OfBytes(byte[] bytes) {
		// The lock keeps update and digest from interleaving across threads. digest() also resets
		// the object for the next call.
		synchronized (messageDigest) {
			messageDigest.update(bytes);
			return digestToHex(messageDigest.digest());
		}
	}

	/**
	 * 将字节序列转换为16进制字符串
	 */
	private static String bytesToHex(byte[] bytes, int pos, int len) {
		StringBuffer sb = new StringBuffer(len * 2);
		int endPos = pos + len;
		for (int i = pos; i < endPos; i++) {
			appendHexByte(bytes[i], sb);
		}
		return sb.toString();
	}

	/**
	 * 将单字节数据转换成16进制形式并添加到StringBuffer中
	 */
	private static void appendHexByte(byte b, StringBuffer sb) {
		// Masking first removes sign extension. For example, byte -81 (0xAF) gives (0xA0 >> 4) =
		// 10 for 'a' and 0x0F = 15 for 'f', so "af".
		char head = HEX_DIGITS[(b & 0xf0) >> 4];
		char tail = HEX_DIGITS[b & 0x0f];
		sb.append(head);
		sb.append(tail);
	}

	/**
	 * 根据给出的字节序列返回其对应的16进制摘要
	 */
	private static String digestToHex(byte[] bytes) {
		return bytesToHex(bytes, 0, bytes.length);
	}
}
