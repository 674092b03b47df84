/*
 * Provides one static helper that closes any Closeable and turns an IOException into an error log
 * entry, so callers need no try block.
 */
package com.vallevel.coursenavettetest.utils;

import java.io.Closeable;
import java.io.IOException;

import android.util.Log;

public class IOHelper {

	/**
	 * Closes the given stream or descriptor, logging instead of throwing if closing fails.
	 */
	public static void close(Closeable closeable) {
		try {
			closeable.close();
		} catch (IOException e) {
			Log.e("IOHelper", "ERROR: " + e.getMessage(), e);
		}
	}
}
