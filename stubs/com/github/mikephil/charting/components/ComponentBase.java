// Stand-in for MPAndroidChart v2 (com.github.PhilJay, JitPack only, not served by Maven Central):
// the shared switches of axes and legend (enabled, text size, colour, typeface).
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

public abstract class ComponentBase {

    protected boolean enabled = true;
    protected float textSize = 10f;
    protected int textColor = Color.DKGRAY;
    protected Typeface typeface;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }
}
