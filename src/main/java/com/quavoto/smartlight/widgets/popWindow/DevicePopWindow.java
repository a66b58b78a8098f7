/*
 * Shows DeviceMenuItemBean rows as a full-width list in a popup that drops below an anchor view.
 * The constructor builds the RecyclerView, adapter and popup once. initData then refills the list
 * that the adapter shares, and showMenu anchors the popup. A row tap asks the popup to close and
 * then reports the row position to the click listener. Closing the popup also fires the dismiss
 * listener. Selection lives in the beans, so callers flip isSelected and call notifiDataSetChanged
 * to redraw.
 */
package com.quavoto.smartlight.widgets.popWindow;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.databinding.DevicePopWindowRvBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down list of the devices page: the store list under the store name and the group list
 * under the group name. A tap reports the row index and closes the window; the selected row is
 * bold with the currentSelect marker.
 */
public class DevicePopWindow {

    /**
     * The adapter is built on this same list object, so it is only ever changed in place; it is
     * never reassigned.
     */
    private final List<DeviceMenuItemBean> datas = new ArrayList<>();
    private final Context context;
    private MenuAdapter menuAdapter;
    private MenuItemClickListener menuItemClickListener;
    private DismissListener dismissListener;
    private CustomPopWindow customPopWindow;

    public DevicePopWindow(Context context) {
        this.context = context;
        initView();
    }

    private void initView() {
        // Only the RecyclerView of the inflated binding is kept, and it becomes the popup's
        // content view.
        RecyclerView recyclerView = DevicePopWindowRvBinding.inflate(LayoutInflater.from(context)).rv;
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        menuAdapter = new MenuAdapter(datas);
        recyclerView.setAdapter(menuAdapter);
        // The close is requested before the position is reported. The position is the adapter
        // index, which is also the index into the list last passed to initData.
        menuAdapter.setOnItemClickListener((adapter, view, position) -> {
            disMissMenu();
            if (menuItemClickListener != null) {
                menuItemClickListener.menuItem(position);
            }
        });
        // The popup takes the full width and wraps its rows in height, with no background dimming.
        // The dismiss lambda reads dismissListener when the popup closes, so a listener set after
        // construction still takes effect.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(recyclerView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .enableBackgroundDark(false)
                .setOnDissmissListener(() -> {
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                })
                .create();
    }

    public void disMissMenu() {
        if (customPopWindow != null) {
            customPopWindow.dissmiss();
        }
    }

    /**
     * Copies the list into the window's rows.
     */
    public void initData(List<DeviceMenuItemBean> list) {
        // Replaces the rows rather than appending, so an empty list empties the menu. Only the
        // elements are copied, so later adds or removes on the caller's list are not seen.
        datas.clear();
        datas.addAll(list);
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Use this after changing names or isSelected on beans already shown; the list itself is
     * unchanged.
     */
    public void notifiDataSetChanged() {
        menuAdapter.notifyDataSetChanged();
    }

    public void setMenuItemClickListener(MenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    public void setOnDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Drops directly below target; does nothing when target is null.
     */
    public void showMenu(View target) {
        // Offsets 0,0 align the popup's left edge with target and place it right under target's
        // bottom. A null target is silently ignored.
        if (customPopWindow != null && target != null) {
            customPopWindow.showAsDropDown(target, 0, 0);
        }
    }

    public static class MenuAdapter extends BaseQuickAdapter<DeviceMenuItemBean, BaseViewHolder> {
        public MenuAdapter(@Nullable List<DeviceMenuItemBean> objects) {
            super(R.layout.device_pop_window_item, objects);
        }

        @Override
        protected void convert(BaseViewHolder helper, DeviceMenuItemBean item) {
            helper.setText(R.id.contentTv, item.getMenu());
            TextView contentTv = helper.getView(R.id.contentTv);
            // Passing a null family keeps the default font and changes only the weight.
            contentTv.setTypeface(null, item.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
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
