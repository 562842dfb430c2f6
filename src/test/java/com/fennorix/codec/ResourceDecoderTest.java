/*
 * Checks ResourceDecoder.decode on three cases. Input not marked by the key comes back as the same
 * array, and input shorter than the key gives null. Keyed input is wrapped in a PNG or JPEG
 * envelope when a format byte 0 or 1 comes before the key, or XOR-decoded when the key comes
 * first.
 */
package com.fennorix.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class ResourceDecoderTest {

	private static final byte[] KEY = ByteTables.getKey();
	private static final byte[] PAYLOAD = { 10, 20, 30, 40 };

	/**
	 * Concatenates the parts in order into one array.
	 */
	private static byte[] join(byte[]... parts) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (byte[] part : parts) {
			out.write(part, 0, part.length);
		}
		return out.toByteArray();
	}

	@Test
	public void unrecognisedInputComesBackAndTooShortInputGivesNull() {
		byte[] plain = "http://example.org/some/longer/text".getBytes();
		assertSame(plain, ResourceDecoder.decode(plain));
		// An array one byte shorter than the key yields null rather than the input.
		assertNull(ResourceDecoder.decode(Arrays.copyOf(KEY, KEY.length - 1)));
	}

	@Test
	public void formatByteAfterTheKeyPicksTheEnvelope() {
		assertArrayEquals(join(ByteTables.pngHeader, PAYLOAD, ByteTables.pngTrailer),
				ResourceDecoder.decode(join(new byte[] { 0 }, KEY, PAYLOAD)));
		assertArrayEquals(join(ByteTables.jpegHeader, PAYLOAD, ByteTables.jpegTrailer),
				ResourceDecoder.decode(join(new byte[] { 1 }, KEY, PAYLOAD)));

		// Each payload byte is XORed with the key byte at i modulo the key length, so the key
		// repeats for longer payloads; decode must undo this, giving back 10, 20, 30, 40.
		byte[] cipher = new byte[PAYLOAD.length];
		for (int i = 0; i < cipher.length; i++) {
			cipher[i] = (byte) (PAYLOAD[i] ^ KEY[i % KEY.length]);
		}
		assertArrayEquals(PAYLOAD, ResourceDecoder.decode(join(KEY, cipher)));
	}
}
