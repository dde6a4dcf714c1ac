/*
 * Fills a fixed-size byte array in order, moving a cursor past each int or byte block. The caller
 * must size the array for all writes, since it never grows and writing past its end throws.
 */
package com.lorsatec.business.net.codec;

public class ByteWriter {

	private byte[] buffer;
	private int position;
	
	public ByteWriter(final int size) {
		buffer = new byte[size];
	}
	
	public void writeInt(final int n) {
		ByteUtils.writeInt(n, buffer, position);
		position += 4;
	}
	
	public void writeBytes(final byte[] src) {
		System.arraycopy(src, 0, buffer, position, src.length);		
		position += src.length;
	}
	
	public byte[] getBuffer() {
		return buffer;
	}
}
