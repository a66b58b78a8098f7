/*
 * Progress dialog with a transparent window that taps outside do not cancel, and that checks its
 * owning activity before showing or closing. show displays it only while that activity is not
 * finishing. dismiss returns early while the activity is finishing or destroyed; otherwise it
 * closes a visible dialog and prints IllegalArgumentException and IllegalStateException instead of
 * throwing them.
 */
package com.quavoto.smartlight.base.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.quavoto.smartlight.R;

import java.lang.ref.WeakReference;

public class ProgressDialog extends Dialog {

    private WeakReference<Context> contextRef = null;

    public ProgressDialog(Context context) {
        super(context);
        // Held weakly so the dialog does not keep the context reachable; once it is collected,
        // show does nothing and dismiss skips the activity check.
        contextRef = new WeakReference<>(context);
        setContentView(R.layout.layout_dialog_progress);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void dismiss() {
        try {
            Context context = contextRef.get();
            // Skip dismissing once the owning activity is finishing or destroyed
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                    return;
                }
            }

            if (ProgressDialog.this.isShowing()) {
                super.dismiss();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void show() {
        final Context context = contextRef.get();

        if (context != null) {
            if(!((Activity)context).isFinishing()){
                super.show();
            }
        }
    }

    public void  showDialog(){
        try {
            // A toggle: calling it on a visible dialog dismisses it rather than showing it again.
            if(!this.isShowing()) {
                this.show();
            }else {
                this.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
