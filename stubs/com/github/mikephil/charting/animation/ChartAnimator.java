// Stand-in for MPAndroidChart's ChartAnimator (library not served): holds the animation phase
// (0..1) that the renderers scale values with; an animation finishes at once.
package com.github.mikephil.charting.animation;

public class ChartAnimator {
    protected float phaseX = 1f;
    protected float phaseY = 1f;

    public float getPhaseX() {
        return phaseX;
    }

    public float getPhaseY() {
        return phaseY;
    }

    public void animateY(int durationMillis) {
        phaseY = 1f;
    }
}
