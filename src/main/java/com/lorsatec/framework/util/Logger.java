/*
 * Settings are static and process-wide: init applies to every later call, from any thread. All
 * level methods, including the aliases, go through write, which is synchronized so that file lines
 * from different threads do not interleave. Each line reopens the file in append mode and closes
 * it again.
 */
package com.lorsatec.framework.util;

import android.util.Log;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's log: each line goes to logcat at or above the set level and, when asked, to a file.
 */
public final class Logger {

	/**
	 * Until init runs, DEBUG and above reach logcat and nothing goes to a file.
	 */
	private static int level = Log.DEBUG;
	private static String file;

	private Logger() {
	}

	public static void init(int minLevel, boolean toFile, String path) {
		level = minLevel;
		file = toFile ? path : null;
	}

	public static void log(String tag, String msg) {
		write(Log.DEBUG, tag, msg);
	}

	public static void d(String tag, String msg) {
		write(Log.DEBUG, tag, msg);
	}

	public static void debug(String tag, String msg) {
		write(Log.DEBUG, tag, msg);
	}

	public static void i(String tag, String msg) {
		write(Log.INFO, tag, msg);
	}

	public static void info(String tag, String msg) {
		write(Log.INFO, tag, msg);
	}

	public static void w(String tag, String msg) {
		write(Log.WARN, tag, msg);
	}

	public static void warn(String tag, String msg) {
		write(Log.WARN, tag, msg);
	}

	public static void error(String tag, String msg) {
		write(Log.ERROR, tag, msg);
	}

	private static synchronized void write(int priority, String tag, String msg) {
		// Priorities rise from DEBUG to INFO, WARN and ERROR, so init(Log.WARN, ...) drops debug
		// and info lines.
		if (priority < level) {
			return;
		}
		// String.valueOf makes a null message log as "null".
		Log.println(priority, tag, String.valueOf(msg));
		if (file != null) {
			try (FileWriter out = new FileWriter(file, true)) {
				out.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())
						+ " " + tag + ": " + msg + "\n");
			} catch (IOException e) {
				// After the first failed write, file logging stays off until init is called again
				// with a path.
				file = null;
			}
		}
	}
}
