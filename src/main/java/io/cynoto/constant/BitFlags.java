/*
 * Tests single bits of an int flag word; e.g. hasBit16(0x11) is true and hasBit4096(0x0FFF) is
 * false.
 */
package io.cynoto.constant;

public class BitFlags {

	/**
	 * 是否设置了0x10位
	 */
	public static boolean hasBit16(int flags) {
		int mark = 1 << 4;
		return (flags & mark) != 0;
	}
	
	/**
	 * 是否设置了0x1000位
	 */
	public static boolean hasBit4096(int flags) {
		int mark = 1 << 12;
		return (flags & mark) != 0;
	}
}
