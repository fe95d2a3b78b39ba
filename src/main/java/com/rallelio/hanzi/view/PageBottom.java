/*
 * Draws a centred row of page numbers, 1 to pagesize, with the current page in black and the
 * others in white. Callers set the count and selection through SetPageSize and SetSelectPage, and
 * each call redraws the view.
 */
package com.rallelio.hanzi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rallelio.hanzi.BtAPP;
import com.rallelio.hanzi.util.Util;

public class PageBottom extends View {
     Paint paint = new  Paint();
     int pagesize = 1;
     int pageindex = 0;
     int txtH;
	public PageBottom(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PageBottom(Context context) {
		super(context);
		init();
	}

	private void init()
	{
		// Text size is 15 dip converted to pixels, so the numbers keep their physical size across
		// screen densities.
		int fontsize = Util.dip2px(BtAPP.getInstance(), 15);
		paint.setTextSize(fontsize);
		paint.setAntiAlias(true); 
		Paint.FontMetrics fm = paint.getFontMetrics();   
		//计算文字在垂直方向的高度   
		txtH =(int)(Math.ceil(fm.descent - fm.top) + 2);  	
				
	}	

    
    public void SetPageSize(int pagesize)
    {
    	this.pagesize = pagesize;
        // invalidate schedules onDraw, so the new count shows on the next frame.
        invalidate();
    }
    //设定当前选中页
    public void SetSelectPage(int pageindex)
    {
    	this.pageindex = pageindex;
        invalidate();
    }
    
	@Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A single page, or none, draws nothing.
        if (this.pagesize <= 1)
        {
        	return;
        }
        int h = this.getHeight();
        int w = this.getWidth();
        int allwidth = 0;
        //计算每个数字的宽度
        for(int i=0;i<pagesize;i++)
        {
        	String str ="" + (i+1);
        	// The float width is added to an int, and the compound assignment truncates it each
        	// time.
        	allwidth +=  paint.measureText(str);
        }
        // Each number takes its text width plus a gap of txtH. With 3 numbers of width 9 and txtH
        // 20, the row is 87 wide and starts at (200-87)/2 = 56 in a view 200 wide.
        int x = (w - (txtH*pagesize + allwidth))/2;
        int y = (h - txtH)/2;
        for(int i=0;i<pagesize;i++)
        {
        	int cunum = i+1;
        	if (i==this.pageindex)
        	{
        		paint.setColor(Color.BLACK);
        		
        	}
        	else
        	{
        		paint.setColor(Color.WHITE);
        	}
        	String str =""+cunum;
        	// drawText takes a baseline, so y + txtH - 4 puts the text near the bottom of the
        	// txtH-high band, which starts at y.
        	canvas.drawText(str, x, y + txtH - 4, paint);
        	x += txtH + paint.measureText(str);
        }

	}

}
