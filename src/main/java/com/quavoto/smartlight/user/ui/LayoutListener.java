/*
 * Reacts to global layout passes by calling a static handler on one of two NFC activities, passing
 * the activity and its view binding. The integer fixed at construction chooses which handler.
 * Nothing is cached between callbacks, so the handler runs again on every layout pass the observer
 * reports.
 */
package com.quavoto.smartlight.user.ui;

import android.view.ViewTreeObserver;

import com.quavoto.smartlight.base.view.BaseActivityWithPresenter;
import com.quavoto.smartlight.databinding.ActivityNfcElectricityBinding;
import com.quavoto.smartlight.databinding.ActivityNfcShelfLightElectricityBinding;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int caseId;
    /**
     * Held as o2.a_2 so one field fits both screens. Each branch casts it to that screen's binding
     * class, so it must belong to the same screen as the activity.
     */
    public final o2.a_2 binding;
    public final BaseActivityWithPresenter activity;

    public LayoutListener(BaseActivityWithPresenter baseActivityWithPresenter, o2.a_2 viewBinding, int i) {
        this.caseId = i;
        this.activity = baseActivityWithPresenter;
        this.binding = viewBinding;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int i = this.caseId;
        BaseActivityWithPresenter baseActivityWithPresenter = this.activity;
        o2.a_2 viewBinding = this.binding;
        switch (i) {
            case 0:
                NFCElectricityActivity.onGlobalLayoutChanged((NFCElectricityActivity) baseActivityWithPresenter, (ActivityNfcElectricityBinding) viewBinding);
                return;
            default:
                NFCShelfLightElectricityActivity.onKeyboardVisibilityChanged((NFCShelfLightElectricityActivity) baseActivityWithPresenter, (ActivityNfcShelfLightElectricityBinding) viewBinding);
                return;
        }
    }
}
