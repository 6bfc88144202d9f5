package com.draderel.commonmodule.weidget.dateselect;

import android.animation.AnimatorSet;
import android.view.View;

/**
 * 对话框出现时的动画：子类在 setupAnimation 里往 AnimatorSet 放动画，start 播放。
 */
public abstract class BaseEffects {
    protected long mDuration = 300;
    private final AnimatorSet mAnimatorSet = new AnimatorSet();

    protected abstract void setupAnimation(View view);

    public void start(View view) {
        setupAnimation(view);
        mAnimatorSet.start();
    }

    public AnimatorSet getAnimatorSet() {
        return mAnimatorSet;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }
}
