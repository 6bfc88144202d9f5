/*
 * An image view that draws four green L-shaped corner marks like a scan frame. Each corner is two
 * 18 dp lines drawn with a 5 dp stroke. The marks are drawn after the image, so they sit on top of
 * it. Both sizes go through scaleDp, which converts dp to pixels using the display density.
 */
package com.draderel.commonmodule.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;


public class DepositScanImageView extends ImageView {

    private Context context;

    public DepositScanImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
    }

    public DepositScanImageView(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The far corners are placed at the view's current pixel width and height, so the frame
        // follows any resize.
        int width = this.getWidth();
        int height = this.getHeight();
        Paint mPaint = new Paint();
        mPaint.setColor(Color.rgb(18, 197, 139));
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(scaleDp(5));
        // Top-left corner: a vertical arm and a horizontal arm, both starting at (0,0). For
        // example, at density 2 each arm is 36 px long and the stroke is 10 px.
        canvas.drawLine(0,0,0,scaleDp(18),mPaint);
        canvas.drawLine(0,0,scaleDp(18),0,mPaint);

        // The bottom-left, top-right and bottom-right corners repeat the same pattern, using
        // height and width as the far edges.
        canvas.drawLine(0,height-scaleDp(18),0,height,mPaint);
        canvas.drawLine(0,height,scaleDp(18),height,mPaint);


        canvas.drawLine(width-scaleDp(18),0,width,0,mPaint);
        canvas.drawLine(width,0,width,scaleDp(18),mPaint);

        canvas.drawLine(width,height-scaleDp(18),width,height,mPaint);
        canvas.drawLine(width-scaleDp(18),height,width,height,mPaint);
    }

    /**
     * applyDimension scales the value by the display density, and the int cast truncates the
     * result. For example, 5 dp at density 1.5 gives 7.5, which is returned as 7.
     */
    public int dp2px(float dpVal) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
    }

    public int scaleDp(float dpi) {
        return dp2px(dpi);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
