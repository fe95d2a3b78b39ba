/*
 * Lists 26 pinyin letters as LetterView cells in a BtTableView built with 4, 7 and 1.0, and starts
 * PinYinActivity with the letter that is tapped. The activity itself listens for clicks on every
 * cell and gets the LetterView back from the tapped view's tag.
 */
package com.rallelio.hanzi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.rallelio.hanzi.view.BtTableView;
import com.rallelio.hanzi.view.LetterView;

public class LetterActivity extends NavActivity implements View.OnClickListener {

	ViewGroup root;
	String[] letters = { "a", "o", "e", "b", "p", "m", "f", "d", "t", "n",
			"l", "g", "k", "h", "j", "q", "x", "zh", "ch", "sh", "r", "z",
			"c", "s", "y", "w" };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.letter_layout);

		InitTitle();
		SetTitle("选择字母");

		root = (ViewGroup) findViewById(R.id.root);
		BtTableView table = new BtTableView(this, 4, 7, 1.0);
		root.addView(table);

		for (int i = 0; i < letters.length; i++) {
			LetterView letterview = new LetterView(this, letters[i]);
			letterview.GetView().setOnClickListener(this);
			table.addView(letterview.GetView());
		}
		
		
	}

	@Override
	public void onClick(View v) {
		// The cast relies on GetView() tagging its view with the owning LetterView, so any other
		// view registered here would throw ClassCastException.
		LetterView lv = (LetterView) v.getTag();
		Intent intent = new Intent(this, PinYinActivity.class);
		intent.putExtra("letter", lv.letter);
		startActivity(intent);
	}

}
