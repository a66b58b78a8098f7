package com.quavoto.smartlight.widgets.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quavoto.smartlight.R;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Makes one text tag per string of the list for its TagFlowLayout, from a layout whose root is a
 * TextView (tv_history unless told). The list is read each time the tags are rebuilt, so callers
 * change it in place and call notifyDataChanged.
 */
public class TagAdapter {
    private final Context mContext;
    private final TagFlowLayout mFlowLayout;
    private final List<String> mTagDatas;
    private final int mLayoutId;
    private final Set<Integer> mCheckedPosList = new HashSet<>();

    public TagAdapter(Context context, TagFlowLayout flowLayout, List<String> datas) {
        this(context, flowLayout, datas, R.layout.tv_history);
    }

    public TagAdapter(Context context, TagFlowLayout flowLayout, List<String> datas, int layoutId) {
        mContext = context;
        mFlowLayout = flowLayout;
        mTagDatas = datas;
        mLayoutId = layoutId;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public String getItem(int position) {
        return mTagDatas.get(position);
    }

    public View getView(FlowLayout parent, int position, String text) {
        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        tv.setText(text);
        return tv;
    }

    /** Marks the given positions as selected and rebuilds the tags. */
    public void setSelectedList(int... poses) {
        mCheckedPosList.clear();
        for (int pos : poses) {
            if (pos >= 0) mCheckedPosList.add(pos);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPosList;
    }

    public void notifyDataChanged() {
        if (mFlowLayout.getAdapter() == this) {
            mFlowLayout.changeAdapter();
        }
    }
}
