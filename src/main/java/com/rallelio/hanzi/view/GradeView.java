/*
 * Inflates the grade_item layout and fills its two text fields with a grade label and volume
 * label, keeping the level for later lookup.
 */
package com.rallelio.hanzi.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rallelio.hanzi.R;

public class GradeView {
	View view;
	Context context;
	TextView nianjiTxt;
	TextView ceShuTxt;
	public int level ;
	public GradeView(Context context,String nianji,String ceshu,int level) {
		this.context = context;	
		this.level = level;
		// Inflated with no parent, so the layout's root parameters take effect only once a
		// container adds the view.
		view = LayoutInflater.from(context).inflate(R.layout.grade_item, null);
		nianjiTxt = (TextView)view.findViewById(R.id.nianjiTxt);  
		ceShuTxt = (TextView)view.findViewById(R.id.ceShuTxt); 
    	ceShuTxt.setText(ceshu);
    	nianjiTxt.setText(nianji);

    	// The tag points back to this object, so a click handler can use getTag to get the level
    	// of the tapped view.
    	view.setTag(this);
     }
    
    public View GetView()
    {
    	return view;
    }


}
