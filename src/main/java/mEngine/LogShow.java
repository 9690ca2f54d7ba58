/*
 * Sends engine debug and error messages to the Android log under one fixed tag.
 */
package mEngine;

import android.util.Log;

public class LogShow {
	private static final String TAG = "mEngine";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
