/*
 * Draws an underline that rises into a triangular peak in the middle when selected and stays a
 * flat bottom line otherwise. init reads the stroke width and both colours from XML once.
 * setSelected stores the flag and invalidates, and onDraw picks the shape from that flag.
 */
package com.draderel.commonmodule.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.draderel.easystore.R;

/**
 * 中间有个三角形的view
 */

public class LineMiddleTrangleView extends View {
    private boolean isSelected;
    private int strokewidth;
    private Paint paint;
    private int selectedColor;
    private int normalColor;

    /**
     * Skips init, so stroke width and both colours stay 0; colour 0 is fully transparent.
     */
    public LineMiddleTrangleView(Context context) {
        super(context);
    }

    public LineMiddleTrangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public LineMiddleTrangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.line_middle_trangle);

        // Attributes are read by index into the styleable array: 2 is the stroke width (default 4
        // pixels), 1 the selected colour (default red) and 0 the normal colour (default gray).
        strokewidth = (int) typedArray.getDimension(2, 4);
        selectedColor = typedArray.getColor(1, Color.RED);
        normalColor = typedArray.getColor(0, Color.GRAY);

        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public void setSelected(boolean selected) {
        this.isSelected =selected;
        invalidate();
    }

    public boolean isSelected(){
        return isSelected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint = new Paint();
        paint.setStrokeWidth(strokewidth);//画笔宽度

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        if(isSelected()){
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(selectedColor);
            paint.setAntiAlias(true);//消除锯齿

            // The triangle's base is as wide as the view is tall. For width 200 and height 20, the
            // bottom runs from 0 to 90, the sides rise to (100, 0) and fall to (110, 20), and the
            // last segment runs from 110 to 200. The two sides are drawn 2 pixels thinner.
            canvas.drawLine(0,height,width/2-height/2,height,paint);
            paint.setStrokeWidth(strokewidth-2);
            canvas.drawLine(width/2-height/2,height,width/2,0,paint);
            canvas.drawLine(width/2,0,width/2+height/2,height,paint);
            paint.setStrokeWidth(strokewidth);
            canvas.drawLine(width/2+height/2,height,width,height,paint);
        }else{
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(normalColor);
            canvas.drawLine(0,height,width,height,paint);
        }


    }
}
