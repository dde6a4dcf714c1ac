/*
 * Chains into the default uncaught-exception handler: install() wraps whatever handler was set and
 * makes the wrapper the default. Each crash appends a timestamped line with the thread name, then
 * the stack trace, to crash.txt. The same exception is then passed on.
 */
package com.lorsatec.business.component.reporter.exception;

import android.content.Context;

import com.lorsatec.business.util.StoragePaths;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes an uncaught exception's stack trace to crash.txt in the app's storage folder, then hands
 * the exception on to the handler that was installed before.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

	private final Thread.UncaughtExceptionHandler previous;

	private CrashReporter(Thread.UncaughtExceptionHandler previous) {
		this.previous = previous;
	}

	public static void install(Context context) {
		Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(Thread.getDefaultUncaughtExceptionHandler()));
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// A failure to write the log is swallowed so that the previous handler still runs.
		try {
			PrintWriter out = new PrintWriter(new FileWriter(new File(StoragePaths.getStorageDir(), "crash.txt"), true));
			out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()) + " " + thread.getName());
			ex.printStackTrace(out);
			out.close();
		} catch (Exception e) {
		}
		if (previous != null) {
			previous.uncaughtException(thread, ex);
		}
	}
}
