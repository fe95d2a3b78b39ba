/*
 * Keeps an ordered list of SVG frames and a current index that GifView's timer thread advances and
 * its drawing code reads; index is volatile so each change is seen across threads. getImage
 * returns null while the list is empty.
 */
package com.rallelio.hanzi;

import android.widget.ImageView;

import com.libsvg.SvgDrawable;

import java.util.ArrayList;
import java.util.Vector;

public class GIFFrameManager {

	private Vector<SvgDrawable> frames;

	private volatile int index;

	public GIFFrameManager() {
		frames = new Vector<SvgDrawable>(1);
		index = 0;
	}

	public void addImage(SvgDrawable img) {
		img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		frames.addElement(img);
	}
	
	public void addImageList(ArrayList<SvgDrawable> dlist) {
		if (dlist != null) {
			// Unlike addImage, this leaves each frame's scale type as it is.
			for (int i=0;i<dlist.size();i++) {
				frames.addElement(dlist.get(i));
			}	
		}
	}	

	/** 帧数 */
	public int size() {
		return frames.size();
	}

	/** 当前帧的画面 */
	public SvgDrawable getImage() {
		return size() == 0 ? null : frames.elementAt(index);
	}

	/** 下一帧 */
	public void nextFrame() {
		// Wraps after the last frame: with 3 frames the index runs 0, 1, 2, 0.
		if (index + 1 < size()) {
			index++;
		} else {
			index = 0;
		}
	}
	
	public int getIndex() {
		return index;
	}

	/** 未实现，始终返回 null */
	public static GIFFrameManager CreateGifImage(byte[] bytes) {
		return null;
	}
	
	

}
