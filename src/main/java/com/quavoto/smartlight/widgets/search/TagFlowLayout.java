/*
 * Adds one tag view per adapter item and keeps the selected positions in mSelectedView. Those
 * positions match child indices because changeAdapter adds the views in adapter order.
 * changeAdapter rebuilds the children and seeds the selection from the adapter's preset. A tap
 * runs doSelect and then the tag listener, and refreshSelection copies the set onto each child's
 * selected state.
 */
package com.quavoto.smartlight.widgets.search;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.quavoto.smartlight.R;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout filled from a TagAdapter. A tap selects the tag (a selected tag is shown with the
 * view's selected state) and is reported to the tag listener; a long press to the long-click
 * listener. max_select: -1 any number, 0 none, n at most n; with 1 a tap moves the selection.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter mTagAdapter;
    /**
     * From max_select, defaulting to -1 (no limit).
     */
    private int mSelectedMax;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnTagClickListener mOnTagClickListener;
    private OnLongClickListener mOnLongClickListener;

    public interface OnTagClickListener {
        void onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnLongClickListener {
        void onLongClick(View view, int position);
    }

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagFlowLayout);
        mSelectedMax = ta.getInt(R.styleable.TagFlowLayout_max_select, -1);
        ta.recycle();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mOnTagClickListener = listener;
    }

    public void setOnLongClickListener(OnLongClickListener listener) {
        mOnLongClickListener = listener;
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // With a null adapter, changeAdapter only removes the old views.
        mSelectedView.clear();
        changeAdapter();
    }

    public void setMaxSelectCount(int count) {
        // Lowering the limit below the current count drops the whole selection instead of trimming
        // it. Example: 3 selected and count 2 leaves none. A negative count (no limit) keeps the
        // selection.
        if (mSelectedView.size() > count && count >= 0) {
            mSelectedView.clear();
            refreshSelection();
        }
        mSelectedMax = count;
    }

    public Set<Integer> getSelectedList() {
        // Returns a copy, so callers cannot change the internal set.
        return new HashSet<>(mSelectedView);
    }

    /** Rebuilds the tag views from the adapter, keeping the adapter's preset selection. */
    void changeAdapter() {
        removeAllViews();
        if (mTagAdapter == null) return;
        // Tap selections made since the last rebuild are dropped; the new selection comes only
        // from the adapter's preset. Preset positions at or past getCount never match, and
        // mSelectedMax does not cap the preset.
        mSelectedView.clear();
        Set<Integer> preChecked = mTagAdapter.getPreCheckedList();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            final int position = i;
            addView(tagView);
            if (preChecked.contains(i)) {
                mSelectedView.add(i);
            }
            // Selection is updated before the listener runs, so getSelectedList inside the
            // listener already reflects this tap.
            tagView.setOnClickListener(v -> {
                doSelect(position);
                if (mOnTagClickListener != null) {
                    mOnTagClickListener.onTagClick(v, position, TagFlowLayout.this);
                }
            });
            tagView.setOnLongClickListener(v -> {
                // Returning false when there is no listener leaves the long press unconsumed.
                if (mOnLongClickListener == null) return false;
                mOnLongClickListener.onLongClick(v, position);
                return true;
            });
        }
        refreshSelection();
    }

    private void doSelect(int position) {
        // With 0 nothing is ever selected, but the tap listener is still called.
        if (mSelectedMax == 0) return;
        // Under a multi-choice limit, tapping a selected tag deselects it.
        if (mSelectedView.contains(position)) {
            // With a single choice the chosen tag stays chosen.
            if (mSelectedMax != 1) mSelectedView.remove(position);
        } else if (mSelectedMax == 1) {
            mSelectedView.clear();
            mSelectedView.add(position);
        } else if (mSelectedMax < 0 || mSelectedView.size() < mSelectedMax) {
            mSelectedView.add(position);
        }
        refreshSelection();
    }

    private void refreshSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(mSelectedView.contains(i));
        }
    }
}
