/*
 * Routes a dialog confirm, a title-bar back click and an adapter item-child click to static
 * handlers on several activities. Each handler gets the activity stored at construction, which is
 * cast at each call, so an instance must wrap the activity that the triggered callback expects.
 */
package com.quavoto.smartlight.mattress.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter;
import com.quavoto.smartlight.mattress.dialog.LineArrorDialog;
import com.quavoto.smartlight.widgets.TitleBar;

public final class MultiActivityClickListener
        implements LineArrorDialog.ConfirmListener,
        TitleBar.BackImageClickListener,
        OnItemChildClickListener {

    /**
     * Only the back-click switch reads this. Values 1, 3 and 4 have their own cases, and every
     * other value, 0 and 2 included, reaches ShopSettingActivity.
     */
    public final int actionIndex;
    public final BaseActivityWithPresenter presenter;

    public MultiActivityClickListener(BaseActivityWithPresenter presenter, int actionIndex) {
        this.actionIndex=actionIndex;
        this.presenter=presenter;
    }

    @Override
    public void confirm(int i) {
        // The cast throws ClassCastException unless the wrapped activity is a
        // MarkAreaLineActivity; i is passed through unchanged.
        MarkAreaLineActivity$lineArrorDialog$2.onDialogConfirm((MarkAreaLineActivity) presenter, i);
    }

    // Back click target depends on the activity this listener was created for
    @Override
    public void onClick() {
        switch (actionIndex){
            case 1:PassengerFlowStatisticActivity.onBackClick((PassengerFlowStatisticActivity) presenter);break;
            case 3:SceneRecognitionSelectActivity.onBackClick((SceneRecognitionSelectActivity) presenter);break;
            case 4:SceneSettingActivity.onBackClick((SceneSettingActivity) presenter);break;
            default:ShopSettingActivity.onBackClick((ShopSettingActivity) presenter);break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // This also casts, here to SceneRecognitionSceneActivity, so item-child clicks need that
        // activity type.
        SceneRecognitionSceneActivity.onSceneItemChildClick((SceneRecognitionSceneActivity) presenter,adapter,view,position);
    }
}
