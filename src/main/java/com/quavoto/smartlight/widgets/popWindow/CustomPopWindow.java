/*
 * The builder fills the fields of a private CustomPopWindow, and create builds the PopupWindow
 * from them once, so all settings must come before create. Showing dims the host activity's window
 * when backgroundDark is set. The internal dismiss listener restores full opacity and then calls
 * the caller's listener.
 */
package com.quavoto.smartlight.widgets.popWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Small wrapper around PopupWindow used by the menu pop windows: a builder sets the content view,
 * size, outside touch, clipping, the dismiss listener and whether the screen behind is dimmed
 * while it shows.
 */
public class CustomPopWindow {
    /**
     * Opacity of the activity window behind while the popup shows.
     */
    private static final float DARK_ALPHA = 0.7f;
    private final Context context;
    private PopupWindow mPopupWindow;
    private View contentView;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean backgroundDark;
    private boolean clippingEnable = true;
    private boolean outsideTouchable = true;
    private PopupWindow.OnDismissListener onDismissListener;

    private CustomPopWindow(Context context) {
        this.context = context;
    }

    public PopupWindow getmPopupWindow() {
        return mPopupWindow;
    }

    private CustomPopWindow build() {
        // The last argument makes the window focusable, so it takes key events such as back
        // presses.
        mPopupWindow = new PopupWindow(contentView, width, height, true);
        // A transparent background leaves only the content view visible.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(outsideTouchable);
        mPopupWindow.setClippingEnabled(clippingEnable);
        // Replaces any listener on the window, so callers set theirs through the builder; it runs
        // after the alpha is restored.
        mPopupWindow.setOnDismissListener(() -> {
            setWindowAlpha(1f);
            if (onDismissListener != null) {
                onDismissListener.onDismiss();
            }
        });
        // Measured once so callers can read the content size before the first show.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return this;
    }

    private void setWindowAlpha(float alpha) {
        // Dimming needs an Activity context, since only that has a window to change; with any
        // other context the popup shows undimmed.
        if (!backgroundDark || !(context instanceof Activity)) {
            return;
        }
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    public CustomPopWindow showAsDropDown(View anchor) {
        return showAsDropDown(anchor, 0, 0);
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        if (mPopupWindow != null) {
            // Dims before showing; before create the window is null and nothing shows.
            setWindowAlpha(DARK_ALPHA);
            mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        }
        return this;
    }

    public void dissmiss() {
        // Dismissing runs the listener set in build, which undoes the dimming.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow popWindow;

        public PopupWindowBuilder(Context context) {
            popWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            // Needed before create, because build hands this view to the PopupWindow and measures
            // it.
            popWindow.contentView = view;
            return this;
        }

        public PopupWindowBuilder size(int width, int height) {
            popWindow.width = width;
            popWindow.height = height;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean dark) {
            popWindow.backgroundDark = dark;
            return this;
        }

        public PopupWindowBuilder setClippingEnable(boolean enable) {
            popWindow.clippingEnable = enable;
            return this;
        }

        public PopupWindowBuilder setOutsideTouchable(boolean touchable) {
            popWindow.outsideTouchable = touchable;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener listener) {
            popWindow.onDismissListener = listener;
            return this;
        }

        /**
         * Each builder wraps one CustomPopWindow, so a second create builds a new PopupWindow on
         * the same object and replaces the first reference.
         */
        public CustomPopWindow create() {
            return popWindow.build();
        }
    }
}
