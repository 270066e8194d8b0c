// Stand-in for the third-party XmApi SDK: its lifecycle calls do nothing.
package com.google.utils;

import android.content.Context;

public class XmApi {
	public static void onCreate(Context context) {
	}

	public static void onResume(Context context) {
	}
}
