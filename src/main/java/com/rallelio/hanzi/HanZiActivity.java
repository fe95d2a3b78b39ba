/*
 * Lists characters chosen either by textbook level or by pinyin, as named in the launching
 * Intent's type extra. InitData reads the extras before DbTask runs the matching HanZiSQLiteHelper
 * query off the UI thread. onPostExecute then wraps the results in a FlowAdapter for the paged
 * BttenViewFlow, links the PageBottom indicator and hides the progress bar. onClick passes the
 * tapped character's info to ShowActivity.StartShow.
 */
package com.rallelio.hanzi;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.rallelio.db.HanZiSQLiteHelper;
import com.rallelio.hanzi.view.FlowAdapter;
import com.rallelio.hanzi.view.HanZiView;
import com.rallelio.hanzi.view.PageBottom;
import com.rallelio.model.HanziInfo;
import com.rallelio.uikit.BttenViewFlow;
import com.rallelio.uikit.OnViewChangeListener;

import java.util.List;

public class HanZiActivity extends NavActivity  implements View.OnClickListener{
	
	ViewGroup root,content;
	ProgressBar loadprogress;
	int level;
	String pinyin;
	String type;
	
	List<HanziInfo> datalist;
	PageBottom pageBottom;
	BttenViewFlow viewFlow;
	FlowAdapter adapter;
			
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hanzi_layout);
		InitTitle();
		SetTitle("选择汉字");
		root = (ViewGroup) findViewById(R.id.root);
		loadprogress = (ProgressBar) findViewById(R.id.loadprogress);
		content = (ViewGroup) findViewById(R.id.content);
		pageBottom = (PageBottom) findViewById(R.id.pagebottom);
		
		viewFlow = new BttenViewFlow(this);
		// Lets the flow take focus ahead of its child views.
		viewFlow.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		content.addView(viewFlow);
		InitData();
		DbTask mTask = new DbTask();
		mTask.execute("");
	}
	
	public void InitData() {
		type = getIntent().getStringExtra("type");
		if (type.equals("level")) {
			level = getIntent().getIntExtra("level",0);
		} else if (type.equals("pinyin")) {
			pinyin = getIntent().getStringExtra("pinyin");
		}
		
	}
	
	private class DbTask extends AsyncTask<String, Integer, String> {

		 
		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... arg0) {
			// Only level and pinyin are handled; for any other type no query runs, and datalist
			// stays null when the adapter is built.
			if (type.equals("level")) {
				level = getIntent().getIntExtra("level",0);
				HanZiSQLiteHelper mHan = new HanZiSQLiteHelper(HanZiActivity.this);
				datalist = mHan.queryHanziByLevel(level);	
			} else if (type.equals("pinyin")) {
				pinyin = getIntent().getStringExtra("pinyin");
				HanZiSQLiteHelper mHan = new HanZiSQLiteHelper(HanZiActivity.this);
				datalist = mHan.queryHanziByPinYin(pinyin);
			}
			return null;
		}
		
		@Override
		protected void onPostExecute(String result) {
			// Runs on the UI thread after doInBackground returns, so the views and datalist can be
			// used here.
			adapter = new FlowAdapter(HanZiActivity.this, datalist);
			viewFlow.setAdapter(adapter);
			PageInit();
			loadprogress.setVisibility(View.GONE);
		}
	}
	
	private void PageInit() {
		OnViewChangeListener  viewChange = new OnViewChangeListener() {
			public void onViewChange(int viewIndex) {
				// Page changes outside 0 to getCount()-1 leave the indicator unchanged.
				if (viewIndex >= 0 && viewIndex < adapter.getCount()) {
					pageBottom.SetSelectPage(viewIndex);
				}
			}
		};
		pageBottom.SetPageSize(adapter.getPageSize());
		pageBottom.SetSelectPage(0);
		viewFlow.setOnViewChangeListener(viewChange);
	}
	
	@Override
	public void onClick(View v) {
		// Expects the clicked view's tag to be its HanZiView.
		HanZiView hanziview = (HanZiView) v.getTag();
		ShowActivity.StartShow(hanziview.info, this);
	}
}
