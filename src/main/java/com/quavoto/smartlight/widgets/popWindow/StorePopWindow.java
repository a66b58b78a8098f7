/*
 * Builds a fixed-width dropdown menu of StoreMenuItemBean rows, in which the selected row is bold
 * and carries a marker. The RecyclerView, adapter and CustomPopWindow are made once in the
 * constructor. initData swaps the rows, while notifiDataSetChanged only redraws them. Unlike
 * MenuPopWindow, a tap only reports the row position to the MenuItemClickListener and leaves the
 * menu open, so the caller closes it with disMissMenu. The builder's dismiss callback is forwarded
 * to the DismissListener.
 */
package com.quavoto.smartlight.widgets.popWindow;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商店按钮的popupWindow
 */
public class StorePopWindow {

    private final String TAG = "StorePopWindow";
    /**
     * The adapter is built on this list, and initData refills this same instance.
     */
    private final List<StoreMenuItemBean> datas = new ArrayList<>();
    private final Context context;
    private StorePopWindow.MenuAdapter menuAdapter;
    private StorePopWindow.MenuItemClickListener menuItemClickListener;
    private StorePopWindow.DismissListener dismissListener;
    private RecyclerView recyclerView;
    private CustomPopWindow customPopWindow;

    /**
     * Static accessors for an instance's listeners; each returns null until its setter has been
     * called.
     */
    public static StorePopWindow.MenuItemClickListener getMenuItemClickListener(StorePopWindow storePopWindow) {
        return storePopWindow.menuItemClickListener;
    }

    public static DismissListener getDismissListener(StorePopWindow storePopWindow) {
        return storePopWindow.dismissListener;
    }

    public StorePopWindow(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.store_pop_window_rv, null);
        this.recyclerView = contentView.findViewById(R.id.rv);
        this.recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        this.recyclerView.setBackground(this.context.getResources().getDrawable(R.drawable.bg_bottom_r10_white));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context, 1, false));
        this.menuAdapter = new StorePopWindow.MenuAdapter(this.datas);
        this.recyclerView.setAdapter(this.menuAdapter);
        this.menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // There is no dismiss here: the menu stays open until the caller changes the
                // selection or closes it.
                if (StorePopWindow.this.menuItemClickListener != null) {
                    StorePopWindow.this.menuItemClickListener.menuItem(position);
                }

            }
        });
        // The callback reads dismissListener only when a dismiss happens, so setOnDismissListener
        // can be called after construction.
        CustomPopWindow.PopupWindowBuilder builder = (new CustomPopWindow.PopupWindowBuilder(this.context)).setOnDissmissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                if (StorePopWindow.this.dismissListener != null) {
                    StorePopWindow.this.dismissListener.onDismiss();
                }

            }
        });
        // The width is 130 dp converted to pixels by ScreenUtils.dp2px, and the height wraps the
        // rows.
        builder.size(ScreenUtils.dp2px(this.context, 130), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Background dimming is off here, unlike in MenuPopWindow.
        this.customPopWindow = builder.setView(this.recyclerView).enableBackgroundDark(false).create();
    }

    public void disMissMenu() {
        if (this.customPopWindow != null) {
            this.customPopWindow.dissmiss();
        }

    }

    /**
     * Replaces all rows; the list must not be null, because addAll would throw.
     */
    public void initData(List<StoreMenuItemBean> list) {
        this.datas.clear();
        this.datas.addAll(list);
        this.menuAdapter.notifyDataSetChanged();
    }

    /**
     * Redraws the current rows without replacing them, for when the caller has changed a bean's
     * selected flag in place. menuAdapter is set in the constructor, so the check only guards
     * against null.
     */
    public void notifiDataSetChanged() {
        if (this.menuAdapter != null) {
            this.menuAdapter.notifyDataSetChanged();
        }

    }

    public void setMenuItemClickListener(StorePopWindow.MenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    public void setOnDismissListener(StorePopWindow.DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Does nothing for a null target; otherwise the menu drops directly below the target with no
     * offset.
     */
    public void showMenu(View target) {
        if (this.customPopWindow != null && target != null) {
            int[] locations = new int[2];
            target.getLocationOnScreen(locations);
            int w = this.customPopWindow.getmPopupWindow().getContentView().getMeasuredWidth();
            this.customPopWindow.showAsDropDown(target, 0, 0);
        }

    }

    public class MenuAdapter extends BaseQuickAdapter<StoreMenuItemBean, BaseViewHolder> {
        public MenuAdapter(@Nullable List<StoreMenuItemBean> objects) {
            super(R.layout.store_pop_window_item, objects);
        }

        @Override
        public void convert(BaseViewHolder helper, StoreMenuItemBean item) {
            helper.setText(R.id.contentTv, item.getMenu());
            TextView contentTv = helper.getView(R.id.contentTv);
            // Both the bold style and the currentSelect marker follow isSelected. Both branches
            // are set because RecyclerView reuses row views, so a row that loses its selection
            // returns to normal weight.
            if (item.isSelected()) {
                contentTv.setTypeface(null, Typeface.BOLD);
            } else {
                contentTv.setTypeface(null, Typeface.NORMAL);
            }

            helper.setVisible(R.id.currentSelect, item.isSelected());
        }
    }

    public interface DismissListener {
        void onDismiss();
    }

    public interface MenuItemClickListener {
        void menuItem(int position);
    }

}
