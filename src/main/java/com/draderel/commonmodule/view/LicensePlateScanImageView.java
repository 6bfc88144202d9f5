/*
 * Draws orange corner brackets on top of the view's image. After the normal image drawing, onDraw
 * adds two 18dp lines meeting at each of the four corners, with a 5dp stroke. Both sizes go
 * through dp2px, so the brackets keep the same physical size on any screen density.
 */
package com.draderel.commonmodule.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class LicensePlateScanImageView extends ImageView {

    private Context context;

    public LicensePlateScanImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public LicensePlateScanImageView(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Uses the laid-out size, so the brackets sit on the view's own corners whatever the image
        // scaling.
        int width = getWidth();
        int height = getHeight();

        Paint paint = new Paint();
        paint.setColor(Color.rgb(255, 178, 87));
        paint.setAntiAlias(true);//消除锯齿
        paint.setStrokeWidth(dpToPixels(5));

        // 左上
        canvas.drawLine(0, 0, 0, dpToPixels(18), paint);
        canvas.drawLine(0, 0, dpToPixels(18), 0, paint);

        // 左下
        canvas.drawLine(0, height - dpToPixels(18), 0, height, paint);
        canvas.drawLine(0, height, dpToPixels(18), height, paint);

        // 右上
        canvas.drawLine(width - dpToPixels(18), 0, width, 0, paint);
        canvas.drawLine(width, 0, width, dpToPixels(18), paint);

        // 右下
        canvas.drawLine(width, height - dpToPixels(18), width, height, paint);
        canvas.drawLine(width - dpToPixels(18), height, width, height, paint);
    }

    /**
     * Scales by the display density and truncates: at density 2.0, 18dp gives 36 pixels and 5dp
     * gives 10.
     */
    public int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
    public int dpToPixels(float dp){
        return  dp2px(dp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
