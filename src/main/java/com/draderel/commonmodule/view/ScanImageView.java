/*
 * ImageView that draws four orange L-shaped corner brackets over its image, one at each corner of
 * the view bounds. Each arm is 18dp long and 5dp thick.
 */
package com.draderel.commonmodule.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class ScanImageView extends ImageView {

    private Context context;

    public ScanImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public ScanImageView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();

        // A new Paint is built on every draw, with a colour, anti-aliasing and a stroke width
        // converted from dp.
        Paint paint = new Paint();
        paint.setColor(Color.rgb(242, 154, 0));
        paint.setAntiAlias(true);
        // The stroke is centred on each line, so along the view edges half its width falls outside
        // the canvas. At density 3 the 15px stroke shows about 7px.
        paint.setStrokeWidth(dpToPx(5));

        //左上角
        canvas.drawLine(0, 0, 0, dpToPx(18), paint);
        canvas.drawLine(0, 0, dpToPx(18), 0, paint);

        //左下角
        canvas.drawLine(0, height - dpToPx(18), 0, height, paint);
        canvas.drawLine(0, height, dpToPx(18), height, paint);

        //右上角
        canvas.drawLine(width - dpToPx(18), 0, width, 0, paint);
        canvas.drawLine(width, 0, width, dpToPx(18), paint);

        //右下角
        canvas.drawLine(width, height - dpToPx(18), width, height, paint);
        canvas.drawLine(width - dpToPx(18), height, width, height, paint);
    }



    public int dp2px(float value) {
        // Converts dp with the display density and truncates; 18dp at density 2.75 is 49.5 and
        // becomes 49.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
    public int dpToPx(float dpValue) {
        // Same conversion as dp2px under another name.
        return dp2px(dpValue);
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Delegates to ImageView's normal measuring unchanged.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
