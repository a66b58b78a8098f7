/*
 * Places children in rows that wrap. onMeasure adds child widths, margins included, until the next
 * child would pass the width inside the padding, then starts a new line. Each line is as tall as
 * its tallest child, and with the limit on, counting stops after limitLineCount lines. onLayout
 * splits the children again by the same rule into the per-line lists, shifts each line by gravity
 * and gives lines past the limit zero bounds. The generateLayoutParams overrides make every child
 * carry MarginLayoutParams, which both passes cast to.
 */
package com.quavoto.smartlight.widgets.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.quavoto.smartlight.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right and wraps to a new line when a child no longer fits. With
 * the limit on, only the first limitLineCount lines are shown. tag_gravity: -1 start, 0 center,
 * 1 end.
 */
public class FlowLayout extends ViewGroup {
    /**
     * Values of tag_gravity. Any value other than CENTER or RIGHT falls to the start-aligned
     * branch in onLayout.
     */
    private static final int LEFT = -1;
    private static final int CENTER = 0;
    private static final int RIGHT = 1;

    /**
     * Read once from XML, with start as the default; nothing changes it afterwards.
     */
    private final int mGravity;
    private boolean isLimit;
    private int limitLineCount;
    /**
     * Three parallel lists indexed by line number, rebuilt on each onLayout.
     */
    private final List<List<View>> mAllViews = new ArrayList<>();
    private final List<Integer> mLineHeight = new ArrayList<>();
    private final List<Integer> mLineWidth = new ArrayList<>();

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        mGravity = ta.getInt(R.styleable.TagFlowLayout_tag_gravity, LEFT);
        isLimit = ta.getBoolean(R.styleable.TagFlowLayout_is_limit, false);
        // Defaults to 3 when the attribute is absent, and matters only while is_limit is true.
        limitLineCount = ta.getInt(R.styleable.TagFlowLayout_limit_line_count, 3);
        ta.recycle();
    }

    public void setLimit(boolean limit) {
        isLimit = limit;
        requestLayout();
    }

    public void setLimitLineCount(int count) {
        limitLineCount = count;
        requestLayout();
    }

    public boolean isLimit() {
        return isLimit;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int avail = sizeWidth - getPaddingLeft() - getPaddingRight();
        // An UNSPECIFIED width carries no usable size, so every child stays on one line.
        boolean unbounded = modeWidth == MeasureSpec.UNSPECIFIED;

        int width = 0, height = 0, lineWidth = 0, lineHeight = 0, lines = 1;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (!unbounded && lineWidth + cw > avail && lineWidth > 0) {
                // Once limitLineCount lines are in use, this child and all later ones are neither
                // measured nor counted. The line in progress is still closed below.
                if (isLimit && lines >= limitLineCount) break;
                width = Math.max(width, lineWidth);
                height += lineHeight;
                lineWidth = cw;
                lineHeight = ch;
                lines++;
            } else {
                lineWidth += cw;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        // The loop closes a line only when a child overflows it, so the last line is added here.
        // With no visible children, width and height stay 0.
        width = Math.max(width, lineWidth);
        height += lineHeight;
        // EXACTLY uses the size given by the parent; otherwise the content size plus padding is
        // reported.
        setMeasuredDimension(
                modeWidth == MeasureSpec.EXACTLY ? sizeWidth : width + getPaddingLeft() + getPaddingRight(),
                modeHeight == MeasureSpec.EXACTLY ? sizeHeight : height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Cleared so repeated layout passes do not pile up lines from earlier passes.
        mAllViews.clear();
        mLineHeight.clear();
        mLineWidth.clear();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0;
        List<View> lineViews = new ArrayList<>();
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Same wrap rule as onMeasure but without the limit: every line is recorded here, and
            // the limit is applied when placing.
            if (lineWidth + cw > width && lineWidth > 0) {
                mLineHeight.add(lineHeight);
                mAllViews.add(lineViews);
                mLineWidth.add(lineWidth);
                lineWidth = 0;
                lineHeight = 0;
                lineViews = new ArrayList<>();
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
            lineViews.add(child);
        }
        // The last line is always added, so with no visible children there is one empty line of
        // width 0 and height 0.
        mLineHeight.add(lineHeight);
        mLineWidth.add(lineWidth);
        mAllViews.add(lineViews);

        int top = getPaddingTop();
        for (int line = 0; line < mAllViews.size(); line++) {
            List<View> views = mAllViews.get(line);
            // Hidden lines get zero bounds at the origin, so they take no space on screen. They
            // come after every visible line, so the top they still add moves nothing that is
            // shown.
            boolean hidden = isLimit && line >= limitLineCount;
            int left;
            if (mGravity == CENTER) {
                // Splits the spare space evenly. Example: inner width 300 and a line of 240 give
                // left = paddingLeft + 30.
                left = getPaddingLeft() + (width - mLineWidth.get(line)) / 2;
            } else if (mGravity == RIGHT) {
                // Puts all spare space before the line: 300 - 240 gives left = paddingLeft + 60.
                left = getPaddingLeft() + width - mLineWidth.get(line);
            } else {
                left = getPaddingLeft();
            }
            for (View child : views) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                if (hidden) {
                    child.layout(0, 0, 0, 0);
                    continue;
                }
                // Each child sits inside a slot that includes its margins, and left then moves
                // past the whole slot.
                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                child.layout(lc, tc, lc + child.getMeasuredWidth(), tc + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            top += mLineHeight.get(line);
        }
    }

    /**
     * Lets margins declared on children in XML be read; checkLayoutParams sends any other params
     * type through the copy constructor below.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
