/*
 * Writes error messages to the Android log under one fixed tag.
 */
package com.lanroren.ad.util;

import android.util.Log;

public class Println {
	private static final String TAG = "lanroren";

	public static void E(String msg) {
		Log.e(TAG, msg);
	}
}
