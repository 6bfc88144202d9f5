/*
 * An entrance effect where the view shrinks from twice its size through 1.5 to normal while fading
 * in. The fade runs for 1.5 times mDuration, so 300 ms gives 450 ms.
 */
package com.draderel.commonmodule.weidget.dateselect;

import android.animation.ObjectAnimator;
import android.view.View;

public class Fall extends BaseEffects {

    @Override
    protected void setupAnimation(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, "scaleX", 2, 1.5f, 1).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "scaleY", 2, 1.5f, 1).setDuration(mDuration),
                ObjectAnimator.ofFloat(view, "alpha", 0, 1).setDuration(mDuration * 3 / 2)
        );
    }
}
