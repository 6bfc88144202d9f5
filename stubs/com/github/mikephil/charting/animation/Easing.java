// Stand-in for MPAndroidChart v2 (com.github.PhilJay, JitPack only, not served by Maven Central):
// the easing names the app passes to animateY; the stand-in draws the end state at once.
package com.github.mikephil.charting.animation;

public class Easing {

    public enum EasingOption { Linear, EaseInQuad, EaseOutQuad, EaseInOutQuad }
}
