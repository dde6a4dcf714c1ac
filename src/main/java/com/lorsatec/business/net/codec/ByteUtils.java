/*
 * Static helpers for the byte codec: reading and writing a big-endian 32-bit integer at a given
 * offset, and converting a string to GBK bytes.
 */
package com.lorsatec.business.net.codec;

import java.io.UnsupportedEncodingException;

public class ByteUtils {

	// Reads a big-endian 32-bit integer.
	public static int readInt(final byte[] buffer, final int position) {
		// Masking each byte with 0xFF stops sign extension, so bytes 00 00 01 02 give 258. Four
		// bytes must exist from position on, or it throws ArrayIndexOutOfBoundsException.
		return (buffer[position] & 0xFF) << 24 | (buffer[position + 1] & 0xFF) << 16
				| (buffer[position + 2] & 0xFF) << 8 | (buffer[position+3] & 0xFF);
	}
	
	// Writes a big-endian 32-bit integer.
	public static void writeInt(final int n, final byte[] buffer, final int position) {
		buffer[position] = (byte) ((n >> 24) & 0xFF);
		buffer[position + 1] = (byte) ((n >> 16) & 0xFF);
		buffer[position + 2] = (byte) ((n >> 8) & 0xFF);
		buffer[position + 3] = (byte) (n & 0xFF);
	}
	
	public static byte[] toGbkBytes(final String text) {
		try {
			return text.getBytes("gbk");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			// If GBK is unavailable, falls back to the platform default charset, so the bytes may
			// differ from GBK.
			return text.getBytes();
		}
	}
	
}
