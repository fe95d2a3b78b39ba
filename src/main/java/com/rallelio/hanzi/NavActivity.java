/*
 * Base for screens with a title bar: subclasses call InitTitle after setContentView, so the back
 * button and title view exist, then call SetTitle; the back button only finishes the activity.
 */
package com.rallelio.hanzi;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class NavActivity extends BaseActivity {
	Button backbtn;
	TextView titleTxt;

	protected void InitTitle() {
		backbtn = (Button) findViewById(R.id.back_btn);
		titleTxt = (TextView) findViewById(R.id.title_txt);
		backbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				NavActivity.this.finish();
			}
		});

	}

	protected void SetTitle(String title) {
		titleTxt.setText(title);
	}

}
