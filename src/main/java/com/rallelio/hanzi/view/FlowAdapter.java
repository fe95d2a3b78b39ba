/*
 * Pages a list of HanziInfo for a paged container: each adapter position is one page. getView
 * builds a BtTableView grid holding up to row*col character cells. Cell clicks go to the hosting
 * activity.
 */
package com.rallelio.hanzi.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.rallelio.model.HanziInfo;

import java.util.List;

public class FlowAdapter extends BaseAdapter {

    public int getPageSize() {
    	return pageSize;
    }
    
    Activity context;
    int pageSize = 1;
    List<HanziInfo> infolist;
    
    int row = 3;
    int col = 5;
    
	public FlowAdapter(Activity context, List<HanziInfo> infolist) {
		this.context = context;
		// Rounds up so a partial last page counts: 16 items at 15 per page give 2 pages, and an
		// empty list gives 0.
		pageSize = (int)Math.ceil(infolist.size()*1.0/(row*col));
		this.infolist = infolist;
	}

	public int getCount() {
		return pageSize;
	}

	/**
	 * Pages have no item object or id here; callers get only the views.
	 */
	public Object getItem(int arg0) {
		return null;
	}

	public long getItemId(int arg0) {
		return 0;
	}

	public View getView(int position, View arg1, ViewGroup arg2) {
		
		// A new grid is built on each call. The arguments are in (row, col, ratio) order, and
		// ratio 1 gives square cells.
		BtTableView table = new BtTableView(context,row,col,1); 

		// Page p covers items p*15 up to (p+1)*15; for p = 1 with 20 items that is 15 to 19, as
		// end is clamped to the list size.
		int start = row*position*col;
		int end = ((position + 1)*row)*col;	    	    
		end = Math.min(end, this.infolist.size());
        for(int i=start;i<end;i++)
        {
           HanziInfo info = infolist.get(i);       
           HanZiView hanziview = new HanZiView(context,info);
           // The activity passed in must implement View.OnClickListener, or this cast throws
           // ClassCastException.
           hanziview.GetView().setOnClickListener((View.OnClickListener) context);
           hanziview.GetView().setClickable(true);
           table.addView(hanziview.GetView());
        }
        return table;   
	}



}
