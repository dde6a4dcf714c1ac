package com.lorsatec.business.socket.handler.net;

import java.util.Arrays;

/**
 * Fixed 16384-byte handoff between a writing thread and a reading thread. write waits until the
 * chunk fits. readAll waits while it is empty, drains everything, then wakes the other side; an
 * interrupt ends its wait with no bytes.
 */
public class ByteStreamBuffer {

	private final byte[] data = new byte[16384];
	private int size;
	
	public synchronized void write(byte[] bytes, int length) {
		while (size + length > data.length) {
			try {
				wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		System.arraycopy(bytes, 0, data, size, length);
		size += length;
		
		notifyAll();
	}
	
	public synchronized byte[] readAll() {
		while (size == 0) {
			try {
				wait();
			} catch (InterruptedException e) {
				return new byte[0];
			}
		}
		
		byte[] resultBytes = new byte[size];
		System.arraycopy(data, 0, resultBytes, 0, size);
		
		size = 0;
		Arrays.fill(data, (byte)0);
		
		notifyAll();
		return resultBytes;
	}
}
