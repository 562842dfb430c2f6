package com.fennorix.codec;

/**
 * Key and image envelope constants used by {@link ResourceDecoder}.
 */
public final class ByteTables {

	/**
	 * Lazily filled by getKey(); stays null until the first call, with no locking around it.
	 */
	private static byte[] keyCache;

	/**
	 * Hex-encoded XOR key for {@link ResourceDecoder}.
	 */
	private static final String KEY_HEX = "KEY_HEX_PLACEHOLDER";

	public static final byte[] pngHeader = {
		-119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82, 0, 0
	};

	public static final byte[] pngTrailer = {
		0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126
	};

	public static final byte[] jpegHeader = {
		-1, -40, -1, -32, 0, 16, 74, 70, 73, 70, 0, 1
	};

	public static final byte[] jpegTrailer = {
		-1, -39
	};

	/**
	 * Only 0-9 and A-F are matched; lowercase digits and any other character all fall through
	 * to 0.
	 */
	private static int hexDigitValue(char c) {
		if (c == String.valueOf('0').charAt(0)) return 0;
		if (c == String.valueOf('1').charAt(0)) return 1;
		if (c == String.valueOf('2').charAt(0)) return 2;
		if (c == String.valueOf('3').charAt(0)) return 3;
		if (c == String.valueOf('4').charAt(0)) return 4;
		if (c == String.valueOf('5').charAt(0)) return 5;
		if (c == String.valueOf('6').charAt(0)) return 6;
		if (c == String.valueOf('7').charAt(0)) return 7;
		if (c == String.valueOf('8').charAt(0)) return 8;
		if (c == String.valueOf('9').charAt(0)) return 9;
		if (c == String.valueOf('A').charAt(0)) return 10;
		if (c == String.valueOf('B').charAt(0)) return 11;
		if (c == String.valueOf('C').charAt(0)) return 12;
		if (c == String.valueOf('D').charAt(0)) return 13;
		if (c == String.valueOf('E').charAt(0)) return 14;
		if (c == String.valueOf('F').charAt(0)) return 15;
		return 0;
	}

	public static byte[] getKey() {
		if (keyCache == null) {
			// Two hex characters per key byte, so an odd-length string drops its last character.
			keyCache = new byte[KEY_HEX.length() >> 1];
			for (int i = 0; i < keyCache.length; i++) {
				// For example "1F" gives hi = 1 << 4 = 16 and lo = 15, so the byte is 31.
				int hi = hexDigitValue(KEY_HEX.charAt(i << 1)) << 4;
				int lo = hexDigitValue(KEY_HEX.charAt((i << 1) + 1));
				keyCache[i] = (byte) (hi + lo);
			}
		}
		return keyCache;
	}
}
