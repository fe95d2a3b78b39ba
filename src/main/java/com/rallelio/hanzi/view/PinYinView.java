/*
 * Inflates pinyin_item, shows one pinyin string and keeps it, so a click handler can read it from
 * the view.
 */
package com.rallelio.hanzi.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rallelio.hanzi.R;

public class PinYinView {
	View view;
	Context context;
	TextView pinyinTxt;
	public String pinyin;
	public PinYinView(Context context,String pinyin) {
		this.context = context;
		this.pinyin = pinyin;
		view = LayoutInflater.from(context).inflate(R.layout.pinyin_item, null);
		pinyinTxt = (TextView)view.findViewById(R.id.pinyinTxt);  
    	pinyinTxt.setText(pinyin);
    	// getTag on the clicked view returns this object, and so its pinyin field.
    	view.setTag(this);
     }
    
    public View GetView()
    {
    	return view;
    }


}
