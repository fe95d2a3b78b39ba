/*
 * Home screen with three buttons, each opening a different path: the letter grid, the character
 * list started at level 0, or the grade screen. onCreate inflates the layout, wires the listeners,
 * then makes two static androidserver calls with this activity.
 */
package com.rallelio.hanzi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.server.androidserver;

public class LaucherActivity extends BaseActivity {

	public static final String PUBLISHER_ID = "YOUR_PUBLISHER_ID";
	public static final String  InterstitialshiziID = "YOUR_INTERSTITIAL_SHIZI_ID";
	public static final String  InterstitialPPID = "YOUR_INTERSTITIAL_PP_ID";
	public static final String  InterstitialstudentID = "YOUR_INTERSTITIAL_STUDENT_ID";
	
	
	Button letter_btn; 
	Button child_btn;
	Button xiaoxue_btn;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.laucher);

		// These lookups must follow setContentView because findViewById searches the inflated
		// laucher layout; earlier they would return null and setOnClickListener would throw.
		letter_btn = (Button) findViewById(R.id.letter_btn);
		child_btn=(Button) findViewById(R.id.child_btn);
		xiaoxue_btn=(Button) findViewById(R.id.xiaoxue_btn);
		letter_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(LaucherActivity.this, LetterActivity.class);
				startActivity(intent);
			}
		});
		child_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(LaucherActivity.this, HanZiActivity.class);
				// The "type" extra names the companion extra that follows: "level" with 0 here,
				// whereas PinYinActivity sends type "pinyin" with a syllable.
				intent.putExtra("type", "level");
				intent.putExtra("level", 0);
				startActivity(intent);
			}
		});

		xiaoxue_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(LaucherActivity.this, GradeActivity.class);
				startActivity(intent);
			}
		});

		
		androidserver.hpserver(this);
		androidserver.allshow(this, 0);
		
	}

}
