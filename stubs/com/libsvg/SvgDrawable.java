/*
 * Replacement for the outside SVG library's drawable (com.libsvg.SvgDrawable), which cannot be had
 * here. It has only the members the app calls and hands the parsing and drawing of the SVG text on
 * to AndroidSVG (com.caverock:androidsvg).
 */
package com.libsvg;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

public class SvgDrawable extends Drawable {

	private final String svgText;
	private SVG svg;
	private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
	private int parentWidth;
	private int parentHeight;

	public SvgDrawable(String svgText) {
		this.svgText = svgText;
	}

	public void setScaleType(ImageView.ScaleType scaleType) {
		this.scaleType = scaleType;
	}

	/**
	 * From now on the intrinsic size is the document's size fitted into this size, aspect kept.
	 */
	public void adjustToParentSize(int width, int height) {
		parentWidth = width;
		parentHeight = height;
	}

	/** Parses the SVG text; a text that does not parse draws nothing. */
	public void load() {
		try {
			svg = SVG.getFromString(svgText);
		} catch (SVGParseException e) {
			svg = null;
		}
	}

	/** Frees the parsed document; load parses it again. */
	public void release() {
		svg = null;
	}

	@Override
	public int getIntrinsicWidth() {
		return svg == null ? -1 : (int) (svg.getDocumentWidth() * fitScale());
	}

	@Override
	public int getIntrinsicHeight() {
		return svg == null ? -1 : (int) (svg.getDocumentHeight() * fitScale());
	}

	private float fitScale() {
		float width = svg.getDocumentWidth();
		float height = svg.getDocumentHeight();
		if (parentWidth <= 0 || parentHeight <= 0 || width <= 0 || height <= 0
				|| (scaleType == ImageView.ScaleType.CENTER_INSIDE && width <= parentWidth && height <= parentHeight)) {
			return 1f;
		}
		return Math.min(parentWidth / width, parentHeight / height);
	}

	/** Draws the document scaled into the given rectangle. */
	public void drawRect(Canvas canvas, Rect dst) {
		if (svg != null) {
			canvas.save();
			canvas.translate(dst.left, dst.top);
			canvas.scale(dst.width() / svg.getDocumentWidth(), dst.height() / svg.getDocumentHeight());
			svg.renderToCanvas(canvas);
			canvas.restore();
		}
	}

	@Override
	public void draw(Canvas canvas) {
		drawRect(canvas, getBounds());
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
	}

	@Override
	public int getOpacity() {
		return PixelFormat.TRANSLUCENT;
	}
}
