// Stand-in for the AndroidPicker (gzuliyujiang) library's BaseWheelLayout (library not served): a
// row of wheels (from a layout or built by the subclass) that hears when any of them comes to
// rest, and passes the look settings on to all of them.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.List;

public abstract class BaseWheelLayout extends LinearLayout implements OnWheelChangedListener {

    public BaseWheelLayout(Context context) {
        this(context, null);
    }

    public BaseWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int layout = provideLayoutRes();
        if (layout != 0) {
            View.inflate(context, layout, this);
        }
        onInit(context);
        for (WheelView wheel : provideWheelViews()) {
            wheel.setOnWheelChangedListener(this);
        }
    }

    /** A layout to inflate into this one, or 0 when onInit builds the views. */
    protected int provideLayoutRes() {
        return 0;
    }

    /** Finds or builds the wheels and labels. */
    protected abstract void onInit(Context context);

    protected abstract List<WheelView> provideWheelViews();

    @Override
    public void onWheelSelected(WheelView view, int position) {
    }

    public void setCurtainEnabled(boolean enabled) {
        for (WheelView wheel : provideWheelViews()) {
            wheel.setCurtainEnabled(enabled);
        }
    }

    public void setIndicatorEnabled(boolean enabled) {
        for (WheelView wheel : provideWheelViews()) {
            wheel.setIndicatorEnabled(enabled);
        }
    }

    public void setIndicatorSize(float size) {
        for (WheelView wheel : provideWheelViews()) {
            wheel.setIndicatorSize(size);
        }
    }

    public void setTextSize(float size) {
        for (WheelView wheel : provideWheelViews()) {
            wheel.setTextSize(size);
        }
    }

    public void setTextSize(int size) {
        setTextSize((float) size);
    }

    public void setCyclicEnabled(boolean enabled) {
        for (WheelView wheel : provideWheelViews()) {
            wheel.setCyclicEnabled(enabled);
        }
    }

    public void setTextColor(int color) {
        for (WheelView wheel : provideWheelViews()) {
            wheel.setTextColor(color);
        }
    }

    public void setSelectedTextColor(int color) {
        for (WheelView wheel : provideWheelViews()) {
            wheel.setSelectedTextColor(color);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (WheelView wheel : provideWheelViews()) {
            wheel.setEnabled(enabled);
        }
    }

    /** A wheel with its label to its right, added to this row. */
    protected TextViewAndWheel addWheel(Context context, WheelView wheel, String label) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        lp.gravity = android.view.Gravity.CENTER_VERTICAL;
        addView(wheel, lp);
        android.widget.TextView text = new android.widget.TextView(context);
        text.setText(label);
        addView(text, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return new TextViewAndWheel(text, wheel);
    }

    protected static final class TextViewAndWheel {
        final android.widget.TextView label;
        final WheelView wheel;

        TextViewAndWheel(android.widget.TextView label, WheelView wheel) {
            this.label = label;
            this.wheel = wheel;
        }
    }
}
