/*
 * Shows twelve textbook volumes in a 4-column, 3-row table and opens HanZiActivity for the tapped
 * one with type level and its level code.
 */
package com.rallelio.hanzi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.rallelio.hanzi.view.BtTableView;
import com.rallelio.hanzi.view.GradeView;

public class GradeActivity extends NavActivity  implements View.OnClickListener{
	
	ViewGroup root;
	
	String[] nianji = {"一年级","一年级","二年级","二年级","三年级","三年级","四年级","四年级","五年级","五年级","六年级","六年级"};
	
	String[] ceshu = {"上册","下册","上册","下册","上册","下册","上册","下册","上册","下册","上册","下册"};
	
	/**
	 * The three arrays are parallel by index: index 3 is 二年级 下册 with level 21, so the tens digit
	 * follows the grade and the units digit follows the volume.
	 */
	int[] level = {10,11,20,21,30,31,40,41,50,51,60,61};
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grade_layout);
		InitTitle();
		SetTitle("选择小学语文课本");
		root = (ViewGroup) findViewById(R.id.root);
		int row = 3,col=4;
		BtTableView table = new BtTableView(this, col,row);
		root.addView(table);
		
		for (int i=0;i<12;i++) {
			GradeView gview = new GradeView(this, nianji[i], ceshu[i],level[i]);
			gview.GetView().setOnClickListener(this);
			table.addView(gview.GetView());
		}
		
		
	}
	
	@Override
	public void onClick(View v) {
		// Relies on each grade view's tag holding its GradeView.
		GradeView grade = (GradeView) v.getTag();
		Intent it = new Intent(this,HanZiActivity.class);
		it.putExtra("type", "level");
		it.putExtra("level", grade.level);
		startActivity(it);
	}
}
