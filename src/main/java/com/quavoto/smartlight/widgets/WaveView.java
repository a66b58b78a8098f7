/*
 * A self-posting runnable drives the animation. On each frame it adds a wave start time once
 * WAVE_INTERVAL has passed, then invalidates and posts itself again FRAME ms later. onDraw turns
 * each start time into a radius and an alpha by its age and drops waves older than DURATION. The
 * runnable is removed on detach and posted again on attach while running.
 */
package com.quavoto.smartlight.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Scanning animation: circles start at the centre every WAVE_INTERVAL ms, grow to the view's edge
 * and fade out. start() and stop() switch it on and off; ismIsRunning() tells which.
 */
public class WaveView extends View {
    private static final long DURATION = 2000;
    private static final long WAVE_INTERVAL = 500;
    private static final long FRAME = 16;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * With a 2000 ms life and a new start every 500 ms, about four waves are visible at once.
     */
    private final List<Long> mWaveStarts = new ArrayList<>();
    private boolean mIsRunning;
    private long mLastWave;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mIsRunning) return;
            long now = System.currentTimeMillis();
            if (now - mLastWave >= WAVE_INTERVAL) {
                mWaveStarts.add(now);
                mLastWave = now;
            }
            invalidate();
            postDelayed(this, FRAME);
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0xFFFFA500);
    }

    public void setColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    public void start() {
        if (mIsRunning) return;
        mIsRunning = true;
        // Zero lets the first tick start a wave at once.
        mLastWave = 0;
        post(mTick);
    }

    public void stop() {
        mIsRunning = false;
        removeCallbacks(mTick);
        // With the start times cleared, the next draw shows nothing, and a later start begins
        // fresh.
        mWaveStarts.clear();
        invalidate();
    }

    public boolean ismIsRunning() {
        return mIsRunning;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mIsRunning) {
            // Removed first so that a run already queued is not doubled.
            removeCallbacks(mTick);
            post(mTick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(mTick);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float maxRadius = Math.min(cx, cy);
        int baseAlpha = mPaint.getAlpha();
        long now = System.currentTimeMillis();
        Iterator<Long> it = mWaveStarts.iterator();
        while (it.hasNext()) {
            float fraction = (now - it.next()) / (float) DURATION;
            if (fraction >= 1f) {
                it.remove();
                continue;
            }
            // A wave 500 ms old has fraction 0.25, so its radius is a quarter of maxRadius and its
            // alpha is 75% of the base.
            mPaint.setAlpha((int) (baseAlpha * (1f - fraction)));
            canvas.drawCircle(cx, cy, maxRadius * fraction, mPaint);
        }
        // Restored so that the next frame scales from the same base alpha.
        mPaint.setAlpha(baseAlpha);
    }
}
