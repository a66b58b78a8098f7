/*
 * Shows a dropdown holding two vertical lists of StringCheckBean rows. The second list opens only
 * for the first row of the main list, and only when that row's text equals the groceries string
 * resource. Choosing any other main row, or any row of the second list, passes that row's text to
 * the DoubleListSingleChooseListener through choose and closes the popup; the popup's dismiss
 * callback is forwarded through dissMiss. The constructor inflates the layout and lets initView
 * wire both adapters and handlers, and only then builds the CustomPopWindow that those handlers
 * close. One inner adapter class serves both lists and tells them apart by comparing itself with
 * leftChooseAdapter.
 */
package com.quavoto.smartlight.widgets.popWindow;

import androidx.recyclerview.widget.LinearLayoutManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.divider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class DoubleListSingleChoosePopWindow {
    private final View mView;
    private final CustomPopWindow customPopWindow;
    /**
     * Rows of the main list; the handlers index it with the clicked adapter position, so it must
     * stay in step with what leftChooseAdapter shows.
     */
    private final List<StringCheckBean> itemDatas;
    private final Context       mContext;
    private final RecyclerView  leftRecyclerView;
    private final RecyclerView  rightRecyclerView;
    private final View          targetView;
    private SingleChooseAdapter leftChooseAdapter;
    private SingleChooseAdapter rightChooseAdapter;
    private DoubleListSingleChooseListener doubleListSingleChooseListener;

    /**
     * Rows of the second list, indexed the same way by its click handler; the main list's row
     * click also checks its size before opening it.
     */
    private List<StringCheckBean> rightDatas;

    public DoubleListSingleChoosePopWindow(Context context, View target, List<StringCheckBean> data, List<StringCheckBean> rightDatas) {
        new ArrayList<>();
        this.mContext = context;
        this.targetView = target;
        this.itemDatas = data;
        this.rightDatas = rightDatas;

        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_double_list_single_pop, null);
        leftRecyclerView = mView.findViewById(R.id.leftRecyclerView);
        rightRecyclerView = mView.findViewById(R.id.rightRecyclerView);


        // initView runs before customPopWindow is assigned; this works because its handlers only
        // touch customPopWindow on a click, after construction has finished.
        initView();

        // Wraps its content in both directions, with background dimming off and outside touch
        // disabled; the dismiss callback forwards only if a listener has been set.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(mView)
                .enableBackgroundDark(false)
                .size(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT)
                .setClippingEnable(false)
                .setOutsideTouchable(false)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (doubleListSingleChooseListener != null){
                            doubleListSingleChooseListener.dissMiss();
                        }
                    }
                })
                .create();
    }

    private void initView(){
        //左边
        leftChooseAdapter = new SingleChooseAdapter(R.layout.item_double_list_item_left, itemDatas);
        leftRecyclerView.setAdapter(leftChooseAdapter);
        // Registers the arrow for child clicks, so a tap on it reaches the child-click handler
        // below rather than the row click handler.
        leftChooseAdapter.addChildClickViewIds(R.id.iv_arrow);
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(leftRecyclerView.getContext(), 1, false));
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration
                .Builder(mContext)
                .colorResId(R.color.color_f2f2f2)
                .build();
        leftRecyclerView.addItemDecoration(decoration);

        //右边
        rightChooseAdapter= new SingleChooseAdapter(R.layout.item_grid_single_string, rightDatas);
        rightRecyclerView.setAdapter(rightChooseAdapter);
        rightRecyclerView.setLayoutManager(new LinearLayoutManager(rightRecyclerView.getContext(), 1, false));
        HorizontalDividerItemDecoration rightDecoration = new HorizontalDividerItemDecoration
                .Builder(mContext)
                .colorResId(R.color.color_f2f2f2)
                .build();
        rightRecyclerView.addItemDecoration(rightDecoration);

        //ItemClick
        leftChooseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Only the first row can open the second list. A groceries first row with three
                // right-side items opens it and keeps the popup up, while the same row with an
                // empty right list is reported and closes the popup like any other row.
                if ( position == 0) {
                    // the first item, when it is the groceries entry with sub items, expands the right list
                    if (mContext.getString(R.string.str_groceries).equals(itemDatas.get(position).getStringContent()) && rightDatas.size() >= 1) {
                        rightRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        rightRecyclerView.setVisibility(View.GONE);
                        if (doubleListSingleChooseListener != null){
                            doubleListSingleChooseListener.choose(itemDatas.get(position).getStringContent());
                        }
                        customPopWindow.dissmiss();
                    }
                }else {
                    rightRecyclerView.setVisibility(View.GONE);
                    if (doubleListSingleChooseListener != null){
                        doubleListSingleChooseListener.choose(itemDatas.get(position).getStringContent());
                    }
                    customPopWindow.dissmiss();
                }
            }
        });
        leftChooseAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The arrow toggles the second list on each tap, but only on a groceries first
                // row; it does not check the second list's size and never reports a choice.
                if ( position == 0) {
                    if (mContext.getString(R.string.str_groceries).equals(itemDatas.get(position).getStringContent()) ){
                        if (rightRecyclerView.getVisibility() == View.VISIBLE){
                            rightRecyclerView.setVisibility(View.GONE);
                        }else {
                            rightRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
        rightChooseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (doubleListSingleChooseListener != null){
                    doubleListSingleChooseListener.choose(rightDatas.get(position).getStringContent());
                }
                // Hiding before dismissing means the second list starts closed the next time this
                // same popup is shown.
                rightRecyclerView.setVisibility(View.GONE);
                customPopWindow.dissmiss();
            }
        });

    }

    /**
     * choose gets the text of the row picked in either list; dissMiss runs whenever the popup's
     * dismiss callback fires.
     */
    public interface DoubleListSingleChooseListener{
        void choose(String str);
        void dissMiss();
    }
    public void setDoubleListSingleChooseListener(DoubleListSingleChooseListener listener){
        doubleListSingleChooseListener = listener;
    }

    public void showPopWindow() {
        customPopWindow.showAsDropDown(targetView);//下拉按钮
    }


    /**
     * Binding only reads the bean and never changes its checked flag; the row layout comes from
     * the caller.
     */
    public class SingleChooseAdapter extends BaseQuickAdapter<StringCheckBean, BaseViewHolder> {
        private TextView textView;

        public SingleChooseAdapter(int layoutResId, @Nullable List<StringCheckBean> data) {
            super(layoutResId, data);
        }

        @Override
        public void convert(BaseViewHolder helper, StringCheckBean item) {
            textView = helper.getView(R.id.itemTextView);
            textView.setText(item.getStringContent());
            if (leftChooseAdapter != null){
                // The arrow logic applies to main-list rows only, and the arrow is gone on every
                // row whose text is not the groceries string.
                if (leftChooseAdapter == this){
                    helper.setGone(R.id.iv_arrow , !item.getStringContent().equals(mContext.getString(R.string.str_groceries)));
                }
            }
            // The popup never sets these flags, so the caller changes them and updateLeftAdapter
            // re-binds the main list to show the change.
            textView.setSelected(item.isChecked());
        }
    }
    /**
     * Re-binds the main list only; flag changes in the second list are not redrawn by this call.
     */
    public void updateLeftAdapter(){
        leftChooseAdapter.notifyDataSetChanged();
    }
}
