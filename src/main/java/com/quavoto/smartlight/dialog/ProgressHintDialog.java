/*
 * Shows a transparent-backed progress dialog with an optional hint line. show() refuses to display
 * once the owning Activity is finishing or collected, and showDialog() toggles the dialog, hiding
 * the hint on each fresh show.
 */
package com.quavoto.smartlight.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quavoto.smartlight.R;

import java.lang.ref.WeakReference;

public class ProgressHintDialog extends Dialog {

    private WeakReference<Context> contextRef;

    private TextView hintText;

    public ProgressHintDialog(Context context) {
        super(context);
        contextRef = new WeakReference<>(context);
        setContentView(R.layout.layout_dialog_progress_hint);
        // Makes the window background transparent so only the layout's own shape is drawn.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        hintText = findViewById(R.id.hintTv);
        setCanceledOnTouchOutside(false);
    }

    public String getHintText() {
        return hintText.getText().toString();
    }

    public void setHintText(String hint){
        // An empty hint hides the text view; a null hint throws here before anything changes.
        if (hint.isEmpty()){
            hintText.setVisibility(View.GONE);
        }else {
            hintText.setVisibility(View.VISIBLE);
        }
        hintText.setText(hint);
    }

    @Override
    public void show() {
        Context context = contextRef.get();
        // The context must be an Activity for this cast to succeed.
        if (context != null && !((Activity) context).isFinishing()) {
            super.show();
        }
    }

    /**
     * Shows the dialog if hidden, dismissing it if visible; any exception is printed and
     * swallowed.
     */
    public void showDialog(){
        try {
            if (!isShowing()){
                hintText.setVisibility(View.GONE);
                show();
            }else {
                dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
