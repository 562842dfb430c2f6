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
		if (c == '0') return 0;
		if (c == '1') return 1;
		if (c == '2') return 2;
		if (c == '3') return 3;
		if (c == '4') return 4;
		if (c == '5') return 5;
		if (c == '6') return 6;
		if (c == '7') return 7;
		if (c == '8') return 8;
		if (c == '9') return 9;
		if (c == 'A') return 10;
		if (c == 'B') return 11;
		if (c == 'C') return 12;
		if (c == 'D') return 13;
		if (c == 'E') return 14;
		if (c == 'F') return 15;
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
