/*
 * Passes every touch it gets to a BttenViewFlow found two levels up in the view hierarchy, so a
 * swipe that starts on this layout can move the flow. It still runs its own LinearLayout handling
 * and always consumes the event.
 */
package com.rallelio.hanzi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rallelio.uikit.BttenViewFlow;

public class TouchView extends LinearLayout {

    public TouchView(Context context,AttributeSet attrs) {
		super(context, attrs);
	}

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
    	BttenViewFlow vflow = getViewFlow();
    	if (null == vflow)
    	{
    		super.onTouchEvent(ev);
    		// Returning true even without a flow keeps this view as the receiver of the rest of
    		// the gesture.
    		return true;
    	}
    	
    	// The flow sees the event first, then this layout's own handling runs.
    	vflow.onTouchEvent(ev);
    	
    	super.onTouchEvent(ev);
    	return true;
    }
    
    
    BttenViewFlow getViewFlow() {
		// Checks the grandparent: the direct parent is skipped, and a null at either level gives
		// null.
		ViewGroup parentView = (ViewGroup) getParent();
		if (parentView == null)
			return null;

		parentView = (ViewGroup) parentView.getParent();
		if (parentView == null)
			return null;

		if (parentView instanceof BttenViewFlow) {
			return (BttenViewFlow) parentView;
		}
		return null;

	}


}
