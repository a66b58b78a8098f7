/*
 * Implements the j7.b_2 accept callback once for many screens. Each instance holds an l_2 target
 * and a kind, and accept hands the target together with the received object to a static handler
 * chosen by that kind. The handlers are spread across presenters, activities and MeshAppUtils. The
 * consumer keeps no other state, so one instance can handle repeated emissions.
 */
package com.quavoto.smartlight.set.mvp.presenter;

import c8.l_2;

import com.quavoto.smartlight.set.ui.BusinessTimeActivity;
import com.quavoto.smartlight.set.ui.DeskLampSettingActivity;
import com.quavoto.smartlight.set.ui.GoldenLightSettingActivity;
import com.quavoto.smartlight.set.ui.ResetActivity;
import com.quavoto.smartlight.set.ui.ResetNewActivity;
import com.quavoto.smartlight.set.ui.ShelfLightSettingActivity;
import com.quavoto.smartlight.user.mvp.presenter.CreateStorePresenter;
import com.quavoto.smartlight.user.mvp.presenter.TransferMeshAdminPresenter;
import com.quavoto.smartlight.utils.MeshAppUtils;

import j7.b_2;

public final class PresenterConsumer implements b_2 {
    public final int kind;
    public final l_2 target;

    /**
     * Target comes first and kind second. The kind must match a handler that accepts this target,
     * because the switch never checks the target's type.
     */
    public PresenterConsumer(l_2 target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // j7.b_2
    public final void accept(Object obj) {
        // Kinds 0 to 15 each map to exactly one handler. Any other value, including 16 and
        // negatives, reaches MeshAppUtils.d, so giving a new case a number above 15 would take
        // those calls away from that fallback.
        switch (this.kind) {
            case 0:
                AiModeListPresenter.c(this.target, obj);
                return;
            case 1:
                AiModeSettingPresenter.f(this.target, obj);
                return;
            case 2:
                AiModeSettingPresenter.e(this.target, obj);
                return;
            case 3:
                LineLampSettingPresenter.f(this.target, obj);
                return;
            case 4:
                LineLampSettingPresenter.h(this.target, obj);
                return;
            case 5:
                BusinessTimeActivity.p(this.target, obj);
                return;
            case 6:
                DeskLampSettingActivity.m(this.target, obj);
                return;
            case 7:
                GoldenLightSettingActivity.n(this.target, obj);
                return;
            case 8:
                GoldenLightSettingActivity.l(this.target, obj);
                return;
            case 9:
                ResetActivity.o(this.target, obj);
                return;
            case 10:
                ResetActivity.n(this.target, obj);
                return;
            case 11:
                ResetNewActivity.r(this.target, obj);
                return;
            case 12:
                ShelfLightSettingActivity.l(this.target, obj);
                return;
            case 13:
                ShelfLightSettingActivity.p(this.target, obj);
                return;
            case 14:
                CreateStorePresenter.d(this.target, obj);
                return;
            case 15:
                TransferMeshAdminPresenter.d(this.target, obj);
                return;
            default:
                MeshAppUtils.d(this.target, obj);
                return;
        }
    }
}
