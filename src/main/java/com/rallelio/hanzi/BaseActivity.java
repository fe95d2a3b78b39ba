/*
 * Every screen calls the application's Init with itself when created, after the platform's own
 * onCreate.
 */
package com.rallelio.hanzi;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of every screen. The first screen to start measures the display for the app.
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BtAPP.getInstance().Init(this);
	}

}
