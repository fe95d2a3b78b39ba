/*
 * Draws a character's stroke animation: each onDraw paints a dashed guide, a background SVG, then
 * the current frame from a GIFFrameManager. The constructor loads the character's frames through
 * SvgDataHelper and starts a worker thread at once. That thread advances a frame every 280 ms only
 * while Start has set isStart. Stop pauses it and Release ends the thread.
 */
package com.rallelio.hanzi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.view.View;
import android.widget.Toast;

import com.rallelio.hanzi.util.Util;
import com.libsvg.SvgDrawable;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;

public class GifView extends View implements Runnable {

	private GIFFrameManager mGIFFrameManager = null;

	Context context;

	Paint mLinePaint;
	
	SvgDrawable bkDrawable;
	
	public GifView(Context context, String zhi) {
		super(context);
		this.context = context;
		mLinePaint = new Paint();
		mLinePaint.setColor(0xFFF774F7);
		mLinePaint.setStyle(Paint.Style.STROKE);
		// Dashes are 4 px on and 4 px off, starting at phase 1.
		PathEffect effect = new DashPathEffect(new float[] { 4, 4, 4, 4 }, 1); 
		mLinePaint.setAntiAlias(true);
		mLinePaint.setPathEffect(effect);
		mLinePaint.setStrokeWidth(2f);
		mGIFFrameManager = new GIFFrameManager();

		SvgDataHelper helper = new SvgDataHelper();
		SvgDataInfo dinfo = helper.getSvgInfo(zhi);
		if (dinfo == null) {
			Toast.makeText(context, "该汉字还没有动画数据哦", Toast.LENGTH_SHORT).show();
		}
		ArrayList<SvgDrawable> dlist = helper.getSvgList(dinfo);
		bkDrawable = helper.getBkDrawable(dinfo,"456786"); 
		mGIFFrameManager.addImageList(dlist);
		// The thread runs from construction on, whether or not the animation is started; only
		// Release ends it.
		runningThread = new Thread(this);
		runningThread.start();
	}


	Thread runningThread;

	private volatile boolean isStart = false;

	public boolean IsRunning() {
		return isStart;
	}

	public void Start() {
		isStart = true;
	}

	public void Stop() {
		isStart = false;
	}

	public void Release() {
		Stop();
		if (runningThread != null) {
			runningThread.interrupt();
			runningThread = null;
		}
	}
	
	
	private void DrawLine(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		// Each line stops 7 dp short of the edges it runs toward. The four lines are the two
		// centre lines and both diagonals.
		int sx = Util.dip2px(context, 7);
		int sy = Util.dip2px(context, 7);
		canvas.drawLine(sx, h / 2, w - sx, h / 2, mLinePaint); 
		canvas.drawLine(w / 2, sy, w / 2, h - sy, mLinePaint);
		canvas.drawLine(sx, sy, w - sx, h - sy, mLinePaint);
		canvas.drawLine(w - sx, sy, sx, h - sy, mLinePaint);
	}
	 

	@Override
	protected void onDraw(Canvas canvas) {
		DrawLine(canvas);
		DrawDrawable(canvas, bkDrawable);
		// When stopped at frame 0, only the guide and background appear; when stopped at a later
		// frame, that frame stays on screen.
		if (isStart == false) {
			if (mGIFFrameManager.getIndex() == 0) {
				return;
			}
		}
		DrawFrame(canvas);
	}


	private void DrawFrame(Canvas canvas) {
		SvgDrawable ds = mGIFFrameManager.getImage();
		DrawDrawable(canvas, ds);
	}
	
	private void DrawDrawable(Canvas canvas, SvgDrawable ds) {
		if (ds != null) {
			ds.adjustToParentSize(getWidth(), getHeight());
			ds.setBounds(new Rect(0, 0, getWidth(), getHeight()));
			ds.load();
			// The drawable is fitted, loaded, drawn and released on every call, shrunk to 85% and
			// centred. For example, an intrinsic 200×100 in a 400×400 view gives 170×85 at offset
			// (115, 157).
			int dw = (int)(ds.getIntrinsicWidth() * 0.85d);
			int dh = (int)(ds.getIntrinsicHeight() * 0.85d);
			int offsetx = (this.getWidth() - dw) / 2;
			int offsety = (this.getHeight()- dh) / 2; 
			Rect newdstRect = new Rect(offsetx, offsety,offsetx + dw, offsety + dh);
			ds.drawRect(canvas, newdstRect);
			ds.release();
		}
		
	}

	/**
	 * Reads the stream byte by byte, decodes the bytes as UTF-8 and closes both streams; returns
	 * null if reading throws IOException.
	 */
	public String fileConnect(InputStream inputStream) {
		String result = null;
		
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		try {
			int ch;
			while ((ch = inputStream.read()) != -1) {
				out.write(ch);
			}
			byte[] outByte = out.toByteArray();

			out.close();
			inputStream.close();

			return EncodingUtils.getString(outByte, "UTF-8");

		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

	@Override
	public void run() {
		while (!Thread.interrupted()) {
			try {
				Thread.sleep(280);
				if (isStart) {
					mGIFFrameManager.nextFrame();
					// Uses postInvalidate because this runs off the UI thread.
					postInvalidate();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
				// sleep clears the interrupt flag when it throws, so this sets the flag again so
				// the while check ends the loop; any other exception also ends it.
				Thread.currentThread().interrupt();
			}
		}

	}

}
