package com.fennorix.codec;

import java.io.InputStream;

/**
 * Resource decoder: rebuilds PNG/JPEG-wrapped data or XOR-decodes data
 * that starts with the key.
 *
 * Format byte (byte[0]) after a matching key:
 * <ul>
 *   <li>0 = PNG header + trailer wrapping</li>
 *   <li>1 = JPEG header + trailer wrapping</li>
 *   <li>other = XOR stream</li>
 * </ul>
 */
public final class ResourceDecoder {

	/**
	 * Created lazily with no synchronization; the class keeps no state, and its decode methods are
	 * static.
	 */
	private static ResourceDecoder instance;

	private ResourceDecoder() { }

	public static ResourceDecoder getInstance() {
		if (instance == null) {
			instance = new ResourceDecoder();
		}
		return instance;
	}

	/**
	 * Read full resource stream from an InputStream and decode it.
	 */
	public static byte[] decodeStream(InputStream in) {
		try {
			// Sizes the buffer from available() and issues a single read(), so only what the
			// stream reports as readable is decoded.
			byte[] data = new byte[in.available()];
			in.read(data);
			return decode(data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Decode byte array: validates key, sets up envelope, XOR decodes.
	 */
	public static byte[] decode(byte[] input) {
		try {
			byte[] key = ByteTables.getKey();
			// 1 means PNG, 2 JPEG, 0 XOR stream and -1 unrecognized input.
			int envelopeType = 1; // PNG unless the format byte says otherwise

			// Probe key offset inside data
			for (int i = 0; i < key.length; i++) {
				// Each key byte may match either at its own offset or one byte later. Input
				// shorter than key.length + 1 throws here, and decode then returns null.
				if (input[i + 1] == key[i] || input[i] == key[i]) {
					continue;
				}
				envelopeType = -1; // bad key
				break;
			}

			if (envelopeType != -1) {
				// This reads input[0] as the format byte, even though the key probe above also
				// compares that same byte.
				if (input[0] == 0) {
					// PNG
				} else if (input[0] == 1) {
					envelopeType = 2; // JPEG
				} else {
					envelopeType = 0; // XOR stream
				}
			}

			switch (envelopeType) {
			case -1:
				// unrecognized data is returned unchanged
				return input;
			case 0: {
				// raw XOR stream: strip key header
				byte[] data = new byte[input.length - key.length];
				System.arraycopy(input, key.length, data, 0, data.length);
				int ki = 0;
				for (int i = 0; i < data.length; i++) {
					// With an empty key this indexes key[0] and throws, so decode returns null.
					data[i] ^= key[ki++];
					if (ki == key.length) {
						ki = 0;
					}
				}
				input = data;
				break;
			}
			case 1:
			case 2: {
				// PNG or JPEG wrapping
				byte[] header = null;
				byte[] trailer = null;
				switch (envelopeType) {
				case 1:
					header = ByteTables.pngHeader;
					trailer = ByteTables.pngTrailer;
					break;
				case 2:
					header = ByteTables.jpegHeader;
					trailer = ByteTables.jpegTrailer;
					break;
				}
				// Skips the key plus one format byte. For example, a 20-byte input with an 8-byte
				// key and PNG tables (18 and 12 bytes) gives 18 + 11 + 12 = 41 bytes.
				byte[] data = new byte[header.length + (input.length - key.length - 1) + trailer.length];
				System.arraycopy(header, 0, data, 0, header.length);
				System.arraycopy(input, key.length + 1, data, header.length, data.length - header.length - trailer.length);
				System.arraycopy(trailer, 0, data, data.length - trailer.length, trailer.length);
				input = data;
				break;
			}
			}
			return input;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
