/*
 * Shows a single-list dropdown of StringCheckBean rows under an anchor view, as wide as that
 * anchor. Picking a row passes its text and position to the OneListListener and closes the popup;
 * the popup's dismiss callback is forwarded through dissmiss. The constructor inflates the layout
 * and wires the list in initView before it builds the CustomPopWindow that the click handler
 * closes.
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
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.divider.HorizontalDividerItemDecoration;

import java.util.List;

public class OneListPopWindow {
    private final View mView;
    private final CustomPopWindow customPopWindow;
    /**
     * The click handler reads this with the adapter position, so it must match the adapter's rows.
     */
    private final List<StringCheckBean> itemDatas;
    private final Context       mContext;
    private final RecyclerView  leftRecyclerView;
    private final View          targetView;
    private SingleChooseAdapter leftChooseAdapter;
    private OneListListener oneListListener;


    public OneListPopWindow(Context context, View target, List<StringCheckBean> data) {
        this.mContext = context;
        this.targetView = target;
        this.itemDatas = data;

        mView = LayoutInflater.from(mContext).inflate(R.layout.layout_one_list_pop_window, null);
        leftRecyclerView = mView.findViewById(R.id.leftRecyclerView);

        initView();

        // The width is the anchor's measured width at the moment this runs, so the anchor should
        // already be measured or the width is 0. Background dimming is on and outside touch is
        // off.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(mView)
                .enableBackgroundDark(true)
                .size(target.getMeasuredWidth(), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setClippingEnable(false)
                .setOutsideTouchable(false)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        if (oneListListener != null) {
                            oneListListener.dissmiss();
                        }
                    }
                })
                .create();
    }

    private void initView() {
        leftChooseAdapter = new SingleChooseAdapter(R.layout.item_one_list_item, itemDatas);
        leftRecyclerView.setAdapter(leftChooseAdapter);
        // Orientation 1 is vertical, and a divider decoration separates the rows.
        leftRecyclerView.setLayoutManager(new LinearLayoutManager(leftRecyclerView.getContext(), 1, false));
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration
                .Builder(mContext)
                .colorResId(R.color.color_f2f2f2)
                .build();
        leftRecyclerView.addItemDecoration(decoration);

        leftChooseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (oneListListener != null) {
                    // Clicking position 2 reports the third row's text together with 2, so the
                    // caller can use either value.
                    oneListListener.choose(itemDatas.get(position).getStringContent(),position);
                }
                // Dismisses even when no listener is set.
                customPopWindow.dissmiss();
            }
        });
    }

    public interface OneListListener {
        void choose(String str,int position);

        void dissmiss();
    }

    public void setOneListListener(OneListListener listener) {
        oneListListener = listener;
    }

    /**
     * Drops the popup below the target passed to the constructor.
     */
    public void showPopWindow() {
        customPopWindow.showAsDropDown(targetView);//下拉按钮
    }


    /**
     * Binding shows the bean's text and copies its checked flag to the text view's selected state.
     * Nothing here changes the flag, and this class offers no refresh method.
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
            textView.setSelected(item.isChecked());
        }
    }


}
