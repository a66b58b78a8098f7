/*
 * Shows a bottom-anchored dialog listing the Wi-Fi entries stored through WifiImpl, so the user
 * can pick one or open the system Wi-Fi list. The constructor sizes the window and builds the
 * list, and show() reloads the stored entries each time the dialog appears. A pick and the
 * settings link are both reported through ChooseWifiListener, which has to be set with
 * setChooseWifiListener for them to reach the caller. Cancel only dismisses.
 */
package com.quavoto.smartlight.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.quavoto.greendao.table.Wifi;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.constant.DeviceType;
import com.quavoto.smartlight.db.WifiImpl;
import com.quavoto.smartlight.divider.HorizontalDividerItemDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择wifi dialog
 */
public class ChooseWifiDialog extends Dialog {

    /**
     * Held weakly so the dialog does not keep its screen alive; show() checks it before
     * displaying.
     */
    private WeakReference<Context> contextRef;
    /**
     * Backing rows for the adapter; item clicks index into it by adapter position.
     */
    private List<Wifi> datas = new ArrayList<>();//数据
    private TextView systemSettingTv;
    private RecyclerView wifiRecyclerView;
    private Button cancelBtn;
    private WifiAdapter wifiAdapter;
    private ChooseWifiListener chooseWifiListener;



    public ChooseWifiDialog(Context context) {
        super(context);
        contextRef = new WeakReference<>(context);
        setContentView(R.layout.dialog_choose_wifi);
        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        // The parameter still holds the context here, so get() cannot be null; the window spans
        // the full screen width and sits flush at the bottom (y 0, gravity BOTTOM).
        params.width = contextRef.get().getResources().getDisplayMetrics().widthPixels;
        params.y = 0;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        // Only the cancel button, a pick or the settings link close the dialog.
        setCanceledOnTouchOutside(false);
        initView(contextRef.get());
    }


    private void initView(Context context){
        // Initial fill from storage; show() clears and reloads it later.
        List<Wifi> customers = WifiImpl.INSTANCE.queryAllData();
        datas.addAll(customers);
        systemSettingTv = findViewById(R.id.systemWifiSetTv);
        cancelBtn = findViewById(R.id.cancelBtn);
        wifiRecyclerView = findViewById(R.id.saveWifiRecyclerView);

        wifiAdapter = new WifiAdapter(datas);
        wifiRecyclerView.setAdapter(wifiAdapter);
        wifiRecyclerView.setLayoutManager(new LinearLayoutManager(wifiRecyclerView.getContext(), 1, false));

        // The system-settings link is hidden only when SIXTEEN's type equals "App", and shown
        // otherwise.
        if ("App".equals(DeviceType.SIXTEEN.getType())){
            systemSettingTv.setVisibility(View.GONE);
        }else {
            systemSettingTv.setVisibility(View.VISIBLE);
        }

        wifiRecyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(context).colorResId(R.color.color_f7f7f7).build());
        wifiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                // A pick with no listener set does nothing, and the dialog stays open.
                if (position>=0){
                    if (chooseWifiListener!=null){
                        chooseWifiListener.chooseWifi(datas.get(position));
                        dismiss();
                    }
                }
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        systemSettingTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike an item pick, this link dismisses even when no listener is set.
                if (chooseWifiListener!=null){
                    chooseWifiListener.goToWifiList();
                }
                dismiss();
            }
        });
    }

    /**
     * Dismisses only if showing, so calling it on a hidden dialog is a no-op.
     */
    public void dismissDialog() {
        if (isShowing()){
            dismiss();
        }

    }

    public class WifiAdapter extends BaseQuickAdapter<Wifi, BaseViewHolder> {

        public WifiAdapter(List<Wifi> datas) {
            super(R.layout.item_wifi, datas);
        }

        @Override
        public void convert(BaseViewHolder baseViewHolder, Wifi wifi) {
            baseViewHolder.setText(R.id.wifiNameTv, wifi.getWifiName());
        }
    }


    public void setChooseWifiListener(ChooseWifiListener chooseWifiListener) {
        this.chooseWifiListener = chooseWifiListener;
    }

    /**
     * 确认监听
     */
    public interface ChooseWifiListener {


        /**
         * 选择wifi
         *
         * @param wifi
         */
        void chooseWifi(Wifi wifi);

        /**
         * 前往wifi列表
         */
        void goToWifiList();
    }

    @Override
    public void show() {
        Context context = contextRef.get();
        // The stored context is cast to Activity, so it must be one; if it was collected or the
        // activity is finishing, nothing is shown or reloaded.
        if (context != null && !((Activity) context).isFinishing()) {
            super.show();
            // The list is cleared before the reload so entries are not doubled;
            // notifyDataSetChanged then redraws the rows.
            datas.clear();
            List<Wifi> customers = WifiImpl.INSTANCE.queryAllData();
            datas.addAll(customers);
            wifiAdapter.notifyDataSetChanged();
        }
    }
}
