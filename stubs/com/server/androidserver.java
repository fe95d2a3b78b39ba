/*
 * Stand-in for the ad SDK that the entry screen starts (com.server.androidserver). The real SDK is
 * an outside ad service that cannot be had here; this plain stand-in only lets the app's own code
 * run, and shows no ads.
 */
package com.server;

import android.app.Activity;

public class androidserver {

	/** Starts the ad service for this activity; the stand-in has none to start. */
	public static void hpserver(Activity activity) {
	}

	/** Shows the ads of the given kind on this activity; the stand-in shows none. */
	public static void allshow(Activity activity, int type) {
	}
}
