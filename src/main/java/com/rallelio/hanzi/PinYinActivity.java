/*
 * Shows the pinyin syllables that HanZiSQLiteHelper returns for the letter in the intent, as cells
 * in a BtTableView. Tapping a cell starts HanZiActivity with type "pinyin". InitParams must run
 * before the loop because it fills allString.
 */
package com.rallelio.hanzi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.rallelio.db.HanZiSQLiteHelper;
import com.rallelio.hanzi.view.BtTableView;
import com.rallelio.hanzi.view.PinYinView;

import java.util.List;

public class PinYinActivity extends NavActivity implements View.OnClickListener {

	ViewGroup root;
	List<String> allString;
	String letter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pinyin_layout);
		InitTitle();
		SetTitle("选择拼音");
		InitParams();

		root = (ViewGroup) findViewById(R.id.root);
		BtTableView table = new BtTableView(this, 5, 5, 2.2278481012658227);
		root.addView(table);

		// The cap of 25 matches the 5 by 5 table; for example, 30 query results show only the
		// first 25.
		for (int i = 0; i < allString.size() && i < 25; i++) {
			PinYinView pinyinview = new PinYinView(this, allString.get(i));
			pinyinview.GetView().setOnClickListener(this);
			table.addView(pinyinview.GetView());
		}	
	}

	private void InitParams() {
		// This is null if the activity is started without a "letter" extra; LetterActivity always
		// sends one.
		letter = getIntent().getStringExtra("letter");
		HanZiSQLiteHelper sqliteHelper = new HanZiSQLiteHelper(this);
		allString = sqliteHelper.queryPinYinByLetter(letter);
	}

	@Override
	public void onClick(View v) {
		PinYinView pinyinview = (PinYinView) v.getTag();
		Intent intent = new Intent(this, HanZiActivity.class);
		intent.putExtra("type", "pinyin");
		intent.putExtra("pinyin", pinyinview.pinyin);
		startActivity(intent);
	}

}
