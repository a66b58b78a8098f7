/*
 * Multi-role listener for presenter-backed screens: one instance implements hint-dialog confirm,
 * list item click and three title bar listener types. The mode fixed at construction selects the
 * target screen, and the stored activity is cast to that screen's class before forwarding. The
 * confirm and onClick paths read separate sets of mode values, and onItemClick ignores the mode.
 */
package com.quavoto.smartlight.set.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter;
import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;

public final class PresenterClickDispatcher implements HintDialog.ConfirmListener, OnItemClickListener, TitleBar.BackImageClickListener, TitleBar.RightTextClickListener, TitleBar.RightImageClickListener {
    /**
     * Holds the activity itself, typed by its base class; each branch casts it to the concrete
     * screen named by the mode.
     */
    public final BaseActivityWithPresenter presenter;
    public final int mode;

    public PresenterClickDispatcher(BaseActivityWithPresenter baseActivityWithPresenter, int mode) {
        this.mode = mode;
        this.presenter = baseActivityWithPresenter;
    }

    @Override // com.quavoto.smartlight.dialog.HintDialog.ConfirmListener
    public void confirm() {
        // Only 0 and 2 are distinct here; mode 1 and every other value fall to the
        // ImageDetailActivity branch, so the object must be built with the mode that matches its
        // screen.
        switch (this.mode) {
            case 0:
                ColorSelectMeta2Activity$hintDialog$2.onConfirm((ColorSelectMeta2Activity) this.presenter);
                return;
            case 2:
                AiModeSettingActivity.tipDialog_delegate$lambda$2$lambda$1((AiModeSettingActivity) this.presenter);
                return;
            default:
                ImageDetailActivity.initListener$lambda$5((ImageDetailActivity) this.presenter);
                return;
        }
    }

    @Override // com.chad.library.adapter.base.listener.OnItemClickListener
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Always casts to AiModeListActivity, whatever the mode, and passes the adapter, view and
        // position through unchanged.
        AiModeListActivity.requestData$lambda$3$lambda$1((AiModeListActivity) this.presenter, baseQuickAdapter, view, position);
    }

    @Override // com.quavoto.smartlight.widgets.TitleBar.BackImageClickListener
    public void onClick() {
        // Modes 3 to 9 and 11 are distinct; anything else, such as 10 or 12, reaches the
        // ResetNewActivity branch. For example, an instance built with mode 0 would, on this call,
        // also take that branch and throw ClassCastException unless its activity is a
        // ResetNewActivity.
        switch (this.mode) {
            case 3:
                BusinessTimeActivity.initView$lambda$4((BusinessTimeActivity) this.presenter);
                return;
            case 4:
                ColorSelectActivity.sendBackSetColorMsg((ColorSelectActivity) this.presenter);
                return;
            case 5:
                ColorSelectDaliActivity.initTitleClick$lambda$61((ColorSelectDaliActivity) this.presenter);
                return;
            case 6:
                ColorSelectTwoToneActivity.initListener$lambda$16((ColorSelectTwoToneActivity) this.presenter);
                return;
            case 7:
                ColorTemperatureActivity.initListener$lambda$9((ColorTemperatureActivity) this.presenter);
                return;
            case 8:
                ControllerRGBThreeActivity.initView$lambda$6((ControllerRGBThreeActivity) this.presenter);
                return;
            case 9:
                ControllerRGBTwoActivity.initListener$lambda$5((ControllerRGBTwoActivity) this.presenter);
                return;
            case 11:
                LineLampSettingActivity.initView$lambda$9((LineLampSettingActivity) this.presenter);
                return;
            default:
                ResetNewActivity.initListener$lambda$4((ResetNewActivity) this.presenter);
                return;
        }
    }
}
