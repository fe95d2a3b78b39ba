/*
 * Records touch input into one Path that grows with every stroke and draws it as a white,
 * round-capped line. Only the path is kept, and clearAll resets it and redraws.
 */
package com.rallelio.paint;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The board the child traces on: every finger stroke stays drawn until clearAll.
 */
public class PaintView extends View {

	private final Paint paint = new Paint();
	private final Path path = new Path();

	public PaintView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setStrokeCap(Paint.Cap.ROUND);
		// Density times 12 makes the stroke 12 dp wide, for example 36 px at density 3.
		paint.setStrokeWidth(context.getResources().getDisplayMetrics().density * 12);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// moveTo starts a new contour, so a new stroke is not joined to the end of the last
			// one.
			path.moveTo(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			path.lineTo(x, y);
			break;
		default:
			// Other actions, such as cancel, are declined, and nothing is redrawn for them.
			return false;
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawPath(path, paint);
	}

	public void clearAll() {
		path.reset();
		invalidate();
	}

}
