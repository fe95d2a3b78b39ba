/*
 * Holds the helper that converts density-independent sizes to pixels.
 */
package com.rallelio.hanzi.util;

import android.content.Context;

public class Util {

	/**
	 * Converts density-independent pixels to pixels for this display, rounded to the nearest.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds the result: at density 1.5, 7 dp is 10.5 + 0.5 =
		// 11.0, giving 11, where the cast alone would give 10.
		return (int) (dpValue * scale + 0.5f);
	}

}
