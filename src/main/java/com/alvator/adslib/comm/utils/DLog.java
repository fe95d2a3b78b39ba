/*
 * Writes the ad library's messages to the Android info log under the caller's tag.
 */
package com.alvator.adslib.comm.utils;

import android.util.Log;

/**
 * The ad library's log.
 */
public class DLog {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
