package com.draderel.commonmodule.weidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 下载按钮：点"下载"开始（clickDownload），下载中点一下暂停（clickPause）、再点继续（clickResume），
 * 进度到 100 变成"完成"（clickFinish）；背景按进度填色。reset() 回到"下载"。
 */
public class DownloadProgressButton extends AppCompatButton implements View.OnClickListener {

    public interface OnDownLoadClickListener {
        void clickDownload();

        void clickPause();

        void clickResume();

        void clickFinish();
    }

    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_FINISH = 3;

    private int state = STATE_NORMAL;
    private float progress;
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnDownLoadClickListener listener;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressPaint.setColor(0x5533AAFF);
        setOnClickListener(this);
        reset();
    }

    public void setOnDownLoadClickListener(OnDownLoadClickListener listener) {
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        switch (state) {
            case STATE_NORMAL:
                state = STATE_DOWNLOADING;
                setText("0%");
                listener.clickDownload();
                break;
            case STATE_DOWNLOADING:
                state = STATE_PAUSE;
                setText("继续");
                listener.clickPause();
                break;
            case STATE_PAUSE:
                state = STATE_DOWNLOADING;
                setText((int) progress + "%");
                listener.clickResume();
                break;
            default:
                listener.clickFinish();
                break;
        }
    }

    /** 进度，0 到 100。 */
    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        if (this.progress >= 100) {
            state = STATE_FINISH;
            setText("完成");
        } else if (state == STATE_DOWNLOADING) {
            setText((int) this.progress + "%");
        }
        invalidate();
    }

    public void reset() {
        state = STATE_NORMAL;
        progress = 0;
        setText("下载");
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (progress > 0) {
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), progressPaint);
        }
        super.onDraw(canvas);
    }
}
