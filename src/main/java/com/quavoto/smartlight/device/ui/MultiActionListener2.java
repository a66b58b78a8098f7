/*
 * Joins unrelated callbacks, a hint dialog confirm, a language list item click and a camera
 * preview callback, in one class that keeps three untyped payloads. Each callback casts target,
 * arg1 and arg2 to the types its own case needs, so the constructing code must supply matching
 * objects. Only confirm looks at type.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

import androidx.camera.core.impl.CameraInternal;
import androidx.camera.view.PreviewView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.databinding.ActivityOtaBinding;
import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.home.ui.HomeActivity;
import com.quavoto.smartlight.home.ui.HomeActivity$initData$1$2;
import com.quavoto.smartlight.more.ui.LanguageActivity;
import com.quavoto.smartlight.more.ui.UpdateActivity;
import com.quavoto.smartlight.more.ui.UpdateActivity$initData$1$1;

import java.util.ArrayList;

/**
 * Shared callback for the OTA, home and update confirm dialogs, the language list and the camera preview.
 */
public final class MultiActionListener2 implements HintDialog.ConfirmListener, OnItemClickListener, androidx.camera.view.c_2.a_2 {

    public final int type;
    public final Object target;
    public final Object arg1;
    public final Object arg2;

    /**
     * The order of parameters differs from the order of fields: type comes last here.
     */
    public MultiActionListener2(Object target, Object arg1, Object arg2, int type) {
        this.type = type;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Ignores type: the target is the language screen, arg1 its adapter and arg2 the list
        // backing it.
        LanguageActivity.handleLanguageClick(
            (LanguageActivity) target,
            (LanguageActivity.LanguageAdapter) arg1,
            (ArrayList) arg2,
            adapter,
            view,
            position);
    }

    @Override
    public void a() {
        PreviewView.a holder = (PreviewView.a) target;
        androidx.camera.view.a_2 session = (androidx.camera.view.a_2) arg1;
        CameraInternal camera = (CameraInternal) arg2;
        // The state change to IDLE is reported only when the holder's field still held this
        // session and has just been cleared to null, so the update does not run for a session that
        // has already been replaced.
        if (holder.this$0.r.compareAndSet(session, null)) {
            session.b(PreviewView.StreamState.IDLE);
        }
        // Cleared to null after cancelling, so if this callback runs again the cancel is skipped.
        if (session.e != null) {
            session.e.cancel(false);
            session.e = null;
        }
        // Runs every time, whether or not the two branches above fired.
        camera.g().a(session);
    }

    @Override
    public void confirm() {
        // Type 0 expects a String and an ActivityOtaBinding. Types 1 and 2 expect two Strings for
        // the home or update reapply; any other value also reaches the update case.
        switch (type) {
            case 0:
                OTAActivity.confirmOtaDialog((OTAActivity) target, (String) arg1, (ActivityOtaBinding) arg2);
                break;
            case 1:
                HomeActivity$initData$1$2.startReApplyHome((HomeActivity) target, (String) arg1, (String) arg2);
                break;
            default:
                UpdateActivity$initData$1$1.startReApplyUpdate((UpdateActivity) target, (String) arg1, (String) arg2);
                break;
        }
    }
}
