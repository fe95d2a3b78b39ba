/*
 * Arranges child views in a fixed grid of col columns and row rows. onMeasure and onLayout each
 * split the available size into equal cells and shrink each cell by VIEW_MARGIN on every side.
 * getCellW and getCellH then fit the largest box with width/height CellWHRatio into that space,
 * and onLayout centres the box in the space. Children fill the grid row by row in index order.
 */
package com.rallelio.hanzi.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places children in a col by row grid. Each child keeps the width/height ratio CellWHRatio and is
 * centred inside its cell minus VIEW_MARGIN on each side.
 */
public class BtTableView extends ViewGroup{
	
     private static final String TAG = "BtTableView";    
     private static final int VIEW_MARGIN = 4;
     /**
      * Used as width divided by height; only the four-argument constructor changes it.
      */
     double CellWHRatio  = 1.1139240506329113;
     int col = 3;
     int row = 4;
	/**
	 * 参数传递，你可以根据自己的需求添加相应的参数
	 * @param context
	 */
	public BtTableView(Context context,int col,int row) {
		 super(context);
   	     this.col = col;
   	     this.row = row;		
	} 
	
	/**
	 * Takes row before col, the reverse of the other constructor's order.
	 */
	public BtTableView(Context context,int row,int col,double ratio) {
		 super(context);
  	     this.col = col;
  	     this.row = row;		
  	     this.CellWHRatio = ratio;
	} 
	//从当前方格中计算子view
    private int getCellW(int spaceW,int spaceH)
    {
    	 // Space wider than the ratio is limited by its height: with a ratio of 1.1139, a 200x100
    	 // space gives width (int)(100*1.1139) = 111; a 100x120 space keeps width 100.
    	 double ratio =  spaceW*1.0/spaceH;
    	 if (ratio > CellWHRatio)
    	 {
    		 return (int)(spaceH*CellWHRatio);
    	 }
    	 //否则宽度相同
    	 return spaceW;
    }
    
    /**
     * Mirrors getCellW: a 200x100 space keeps height 100, and a 100x120 space gives height
     * (int)(100/1.1139) = 89.
     */
    private int getCellH(int spaceW,int spaceH)
    {
   	 double ratio =  spaceW*1.0/spaceH;
   	 if (ratio > CellWHRatio)
   	 {
   		 return spaceH;
   	 }
   	 //否则宽度相同
   	 return (int)(spaceW/CellWHRatio);
    } 
    
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

	     int specW = MeasureSpec.getSize(widthMeasureSpec);
	     int specH = MeasureSpec.getSize(heightMeasureSpec);
	     int iw = specW/col;
	     int ih = specH/row;
	     int leftw = iw - VIEW_MARGIN*2;
	     int lefth = ih - VIEW_MARGIN*2;
	     int childw = getCellW(leftw,lefth);
	     int childh = getCellH(leftw,lefth);
		 // A MeasureSpec keeps its mode in the high bits, so OR-ing the size with EXACTLY builds
		 // an exact spec, as MeasureSpec.makeMeasureSpec would.
		 int childWidthSpec =  childw | MeasureSpec.EXACTLY;
		 int childHeightSpec =  childh | MeasureSpec.EXACTLY;
	     for(int index = 0, count = getChildCount(); index < count;index++) {
	         View child = getChildAt(index);
	         child.measure(childWidthSpec, childHeightSpec);
	     }

	     // The group takes the whole offered size and ignores the sizes its children report.
	     setMeasuredDimension(specW, specH);

	}
	


	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		 int specW = this.getWidth();
		 int specH = this.getHeight();
		 int iw = specW / col;
		 int ih =  specH / row;
		 int leftw = iw - VIEW_MARGIN*2;
	     int lefth = ih - VIEW_MARGIN*2;
		 int childw = getCellW(leftw,lefth);
	     int childh = getCellH(leftw,lefth);
	     // Centres the fitted box inside the cell's margin-reduced space; on the side the box
	     // already fills, the offset is 0.
	     int offsetx = (leftw - childw)/2;
	     int offsety = (lefth - childh)/2;
	     
		 int count = getChildCount();
		 for(int i=0;i<count;i++)
		 {
			// Row-major order: with col 5, child 7 lands in row 1, column 2. Children past col*row
			// get a row index of row or more and are placed below the view's height.
			int curow = i/col;
			int cucol = i%col;
			 
			int x  = cucol*iw + VIEW_MARGIN + offsetx;
			int y  = curow*ih + VIEW_MARGIN + offsety;
			View child = getChildAt(i);
			child.layout(x, y, x+childw, y+childh);
		 }
		
	}


	@Override
    public boolean onTouchEvent(MotionEvent ev) {
    	super.onTouchEvent(ev);
    	// Returning false lets touch events continue to the views under this grid.
    	return false;
    }
}
