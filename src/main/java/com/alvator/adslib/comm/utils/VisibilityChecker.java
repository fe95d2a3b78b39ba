/*
 * Measures how much of a view is on screen, as a whole-number percentage.
 */
package com.alvator.adslib.comm.utils;

import android.graphics.Rect;
import android.view.View;

public class VisibilityChecker {

    /**
     * The share of the view's area that is on screen, from 0 to 100.
     */
    public static int getVisiblePercent(View view) {
        Rect visible = new Rect();
        // The area is a long so that large views cannot overflow int when multiplied, here or in
        // the percentage product below.
        long area = (long) view.getWidth() * view.getHeight();
        // A zero area would divide by zero, so an unlaid view returns 0 before the division.
        if (area == 0 || !view.isShown() || !view.getGlobalVisibleRect(visible)) {
            return 0;
        }
        // Integer division truncates: for a 1000x800 view with 1000x199 on screen, 19900000/800000
        // gives 24, not 24.875.
        return (int) ((long) visible.width() * visible.height() * 100 / area);
    }
}
