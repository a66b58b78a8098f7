/*
 * Builds a reusable dropdown menu whose rows are MenuItemBean objects. The RecyclerView, its
 * adapter and the CustomPopWindow are made once in the constructor. initData later swaps the rows,
 * and showMenu drops the menu under a given view. Tapping a row reports its position to the
 * MenuItemClickListener, if one is set, and then closes the menu.
 */
package com.quavoto.smartlight.widgets.popWindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavoto.smartlight.R;

import java.util.ArrayList;
import java.util.List;

public class MenuPopWindow {
    /**
     * The adapter is built on this list instance, and initData refills it in place rather than
     * replacing it.
     */
    private final List<MenuItemBean> datas = new ArrayList<>();
    private final Context context;
    private MenuAdapter      menuAdapter;
    private MenuItemClickListener menuItemClickListener;
    private RecyclerView        recyclerView;
    private CustomPopWindow     customPopWindow;

    /**
     * Static accessor for an instance's listener; it returns null until setMenuItemClickListener
     * has been called.
     */
    public static MenuItemClickListener getMenuItemClickListener(MenuPopWindow menuPopWindow) {
        return menuPopWindow.menuItemClickListener;
    }
    public MenuPopWindow(Context context){
        this.context = context;
        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_menu_recyclerview, null);
        recyclerView = contentView.findViewById(R.id.rv);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerView.setBackground(context.getResources().getDrawable(R.drawable.bg_r10_white));
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        menuAdapter = new MenuAdapter(datas);
        recyclerView.setAdapter(menuAdapter);
        menuAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The position indexes the list last given to initData, in the same order.
                if (menuItemClickListener != null){
                    menuItemClickListener.menuItem(position);
                }
                // The menu closes after every tap, whether or not a listener is set.
                disMissMenu();
            }
        });

        // The RecyclerView itself, not the inflated root, becomes the popup content, with
        // background dimming enabled.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(context)
                .setView(recyclerView)
                .enableBackgroundDark(true)
                .create();
    }
    public void disMissMenu(){
        if (customPopWindow != null){
            customPopWindow.dissmiss();
        }
    }
    /**
     * Clears and refills the rows, so a three-item list always gives a three-row menu whatever was
     * shown before. The list must not be null, because addAll would throw.
     */
    public void initData(List<MenuItemBean> list){
        datas.clear();
        datas.addAll(list);
        menuAdapter.notifyDataSetChanged();
    }
    public class MenuAdapter extends BaseQuickAdapter<MenuItemBean, BaseViewHolder> {
        public MenuAdapter(@Nullable List<MenuItemBean> objects) {
            super(R.layout.layout_item_menu, objects);
        }

        @Override
        public void convert(BaseViewHolder helper, MenuItemBean item) {
            // Only a positive id is applied, so beans made by constructors without an image id
            // skip this step.
            if (item.getImageId() > 0){
                helper.setImageResource(R.id.imageView,item.getImageId());
            }
            helper.setText(R.id.contentTv, item.getMenu());
            helper.setVisible(R.id.menuDivider, item.isDividerVisible());

            helper.setVisible(R.id.tv_current,item.isCurrent());
            // The tick image is set on every bind but shown only for checked rows; tv_current
            // likewise appears only for the current row.
            helper.setImageResource(R.id.iv_current,R.drawable.ic_checked_img);
            helper.setVisible(R.id.iv_current,item.isChecked());
        }
    }

    public interface MenuItemClickListener {
        void menuItem(int position);
    }

    public void setMenuItemClickListener(MenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    /**
     * Does nothing for a null target; otherwise the menu drops directly below the target with no
     * offset.
     */
    public void showMenu(View target) {
        if (customPopWindow != null && target != null) {
            int[] locations = new int[2];
            target.getLocationOnScreen(locations);
            customPopWindow.getmPopupWindow().getContentView().measure(0,0);
            int w = customPopWindow.getmPopupWindow().getContentView().getMeasuredWidth();
            customPopWindow.showAsDropDown(target,0,0);
        }
    }

}
