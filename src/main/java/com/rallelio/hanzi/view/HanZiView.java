/*
 * Wraps one HanziInfo in an inflated hanzhi_item view that shows the character and its toned
 * pinyin. FlowAdapter adds these views to its grid cells.
 */
package com.rallelio.hanzi.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rallelio.hanzi.R;
import com.rallelio.model.HanziInfo;

public class HanZiView {
	View view;
	Context context;
	TextView zhiTxt;
	TextView pinyinTxt;
	public HanziInfo info ;
	public HanZiView(Context context,HanziInfo info) {
		this.context = context;
		this.info = info;
		view = LayoutInflater.from(context).inflate(R.layout.hanzhi_item, null);
		zhiTxt = (TextView)view.findViewById(R.id.zhiTxt);  
		pinyinTxt = (TextView)view.findViewById(R.id.pinyinTxt); 
    	zhiTxt.setText(info.hanzi);
    	pinyinTxt.setText(info.pinyinyindiao);
    	// The tag lets the activity's click handler recover this object, and with it info, from
    	// the clicked view.
    	view.setTag(this);
     }
    
    public View GetView()
    {
    	return view;
    }


}
