/*
 * Inflates letter_item showing one letter and keeps the letter so a click handler can read it
 * back.
 */
package com.rallelio.hanzi.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rallelio.hanzi.R;

public class LetterView {
	View view;
	Context context;
	TextView letterTxt;
	public String letter;
	public LetterView(Context context,String letter) {
		this.context = context;	this.letter = letter;
		view = LayoutInflater.from(context).inflate(R.layout.letter_item, null);
		letterTxt = (TextView)view.findViewById(R.id.letterTxt);  
    	letterTxt.setText(letter);
    	// Through getTag the clicked view leads back to this object and its letter field.
    	view.setTag(this);
     }
    
    public View GetView()
    {
    	return view;
    }


}
