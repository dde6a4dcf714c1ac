/*
 * Blocking stream helpers for the socket worker threads. They close streams without throwing, copy
 * an input stream into a ByteStreamBuffer, drain that buffer to an output stream, write whole
 * messages, and read a block of exact size in pieces of up to 16384 bytes.
 */
package com.lorsatec.business.socket.handler.io;

import com.lorsatec.framework.util.Logger;
import com.lorsatec.business.socket.handler.net.ByteStreamBuffer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class StreamUtils {
	private final static String TAG = StreamUtils.class.getSimpleName();

	public static void closeQuietly(Closeable streamObject) {
		try {
			if (streamObject != null) {
				streamObject.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void readToBuffer(InputStream inputStream,
			ByteStreamBuffer buffer) {
		try {

			byte[] data = new byte[16384];
			int length = -1;

			// ByteStreamBuffer.write waits until each chunk fits, so this copy advances only as
			// another thread calls readAll. The input stream is closed in finally even if reading
			// fails.
			while ((length = inputStream.read(data, 0, 16384)) != -1) {
				buffer.write(data, length);
			}
		} catch (Exception e) {
			Logger.error(TAG,
					"read bytes to buffer occurs exception:" + e.getMessage());
		} finally {
			StreamUtils.closeQuietly(inputStream);
		}
	}

	public static void writeFromBuffer(OutputStream out, ByteStreamBuffer buffer) {
		try {
			// readAll blocks until bytes arrive. On interrupt it returns an empty array, and
			// writing that sends nothing.
			byte[] data = buffer.readAll();
			out.write(data);
			out.flush();

		} catch (IOException e) {
			Logger.error(TAG,
					"get bytes from buffer occurs exception:" + e.getMessage());
		}
	}

	public static void writeMessage(OutputStream out, byte[] data)
			throws IOException {
		if (out == null) {
			throw new IllegalStateException(
					"StreamUtils.sendMessage outputstream is null");
		}

		if (data == null) {
			throw new IllegalStateException(
					"StreamUtils.sendMessage message is null");
		}

		writeBytes(out, data);
	}

	public static byte[] readBytes(InputStream inputStream, int length)
			throws IOException {
		int remainBytes = 0;
		// A zero or negative length returns null, not an empty array.
		if (length < 1) {
			return null;
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buffer = new byte[16384];

		// buffer为复用的缓冲数组,每次最多读取16384字节
		if (length > 16384) {
			remainBytes = length;
			length = 16384;
		} else {
			remainBytes = length;
		}

		int readCount = -1;

		// For length 20000, the first read asks for up to 16384 bytes. If it gets all of them,
		// remainBytes drops to 3616 and the next read asks for 3616. End of stream stops the loop
		// early, so the result can be shorter than requested.
		while (length > 0 && ((readCount = inputStream.read(buffer, 0, length)) != -1)) {
			baos.write(buffer, 0, readCount);
			remainBytes -= readCount;
			if (remainBytes > 16384) {
				length = 16384;
			} else {
				length = remainBytes;
			}

		}

		return baos.toByteArray();
	}

	private static void writeBytes(OutputStream out, byte[] bytes)
			throws IOException {
		out.write(bytes);
		out.flush();
	}
}
