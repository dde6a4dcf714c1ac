/*
 * Computes a file's MD5 by streaming it in 8 KB blocks, so the whole file is never held in memory.
 */
package com.lorsatec.business.image;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileDigestUtils {

	/**
	 * The MD5 of the file's bytes.
	 */
	public static byte[] digest(String path) throws IOException {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			InputStream in = new FileInputStream(path);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					md5.update(buffer, 0, n);
				}
			} finally {
				// The finally closes the file even when a read fails; the IOException still
				// reaches the caller.
				in.close();
			}
			return md5.digest();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
