/*
 * Draws a filled right triangle in the rt_trangle color over a white background, spanning the
 * view's measured width and height. setVariable chooses which top corner holds the right angle and
 * calls invalidate, so onDraw runs again with the new shape.
 */
package com.draderel.commonmodule.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.draderel.easystore.R;

/**
 * 三角形
 */
public class TrangleView extends View{

	private boolean isLeft = true;

	public TrangleView(Context context) {
		super(context);
	}

	public TrangleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public TrangleView(Context context, AttributeSet attrs, int defstyle) {
		super(context, attrs, defstyle);
		init(context, attrs);
	}

	private void init(Context context,AttributeSet attrs){
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.rts_trangle);
		typedArray.recycle();
	}

	public void setVariable(boolean isleft){
		this.isLeft = isleft;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int height=getMeasuredHeight();
		int wigth=getMeasuredWidth();

		canvas.drawColor(Color.WHITE);
		Paint paint=new Paint();
		paint.setColor(getResources().getColor(R.color.rt_trangle));
		paint.setAntiAlias(true);
		paint.setStrokeWidth(6);

		Path path = new Path();
		// With isLeft the points are top-right, top-left and bottom-right, so the right angle sits
		// at the top-right; otherwise it sits at the top-left. For a 40×20 view the points are
		// (40,0), (0,0), (40,20).
		if (isLeft) {
			path.moveTo(wigth, 0);
			path.lineTo(0, 0);
			path.lineTo(wigth, height);
		} else {
			path.moveTo(0, 0);
			path.lineTo(wigth, 0);
			path.lineTo(0, height);
		}
		path.close();
		canvas.drawPath(path, paint);


	}
}
