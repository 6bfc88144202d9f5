/*
 * WebView that reports, once, the first draw at which its loaded content has a nonzero height, by
 * calling After on the listener given to setDf.
 */
package com.draderel.commonmodule.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.webkit.WebView;

public class PrintView extends WebView {
    /**
     * Latches to true, so After fires at most once per view; draws that happen before a listener
     * is set are not counted.
     */
    private boolean isRendered = false;

    public PrintView(Context context) {
        super(context);
    }

    public PrintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    DisplayFinish df;

    public void setDf(DisplayFinish df) {
        this.df = df;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (!isRendered && df != null) {
            isRendered = getContentHeight() > 0;
            if (isRendered) df.After();
        }
    }

    public interface DisplayFinish {
        void After();
    }
}
