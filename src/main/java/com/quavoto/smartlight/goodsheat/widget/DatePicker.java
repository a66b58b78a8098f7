/*
 * Modal date picker dialog whose body is one of two wheel layouts, chosen by MultiLanguageUtil's
 * flavor check. It uses NewDateWheelLayout when that check reports a non-China flavor, and
 * DateWheelLayout otherwise. createBodyView builds the layout and records the choice in
 * isHeraFlavor. setDateFormatter and setRange use that flag to cast wheelLayout to the matching
 * class before delegating. initView blanks the title text.
 */
package com.quavoto.smartlight.goodsheat.widget;

import android.app.Activity;
import android.view.View;

import com.github.gzuliyujiang.dialog.ModalDialog;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.widget.BaseWheelLayout;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.quavoto.smartlight.utils.MultiLanguageUtil;
import com.quavoto.smartlight.widgets.NewDateWheelLayout;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;

public class DatePicker extends ModalDialog {
    private OnDatePickedListener onDatePickedListener;
    protected BaseWheelLayout wheelLayout;
    private boolean isHeraFlavor = false;

    public DatePicker(Activity activity) {
        super(activity);
        // This constructor sets the flag early; createBodyView sets it again, while the themed
        // constructor leaves it false until createBodyView runs.
        isHeraFlavor = MultiLanguageUtil.INSTANCE.isNotChinaFlavor();
    }

    public DatePicker(Activity activity, int themeResId) {
        super(activity, themeResId);
    }

    @Override
    public void initView() {
        super.initView();
        titleView.setText("");
    }

    @Override
    public View createBodyView() {
        // non-China flavors use the alternative wheel layout
        if (isHeraFlavor = MultiLanguageUtil.INSTANCE.isNotChinaFlavor()) {
            wheelLayout = new NewDateWheelLayout(this.activity);

        } else {
            wheelLayout = new DateWheelLayout(this.activity);
        }
        return wheelLayout;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onOk() {
    }

    public final BaseWheelLayout getWheelLayout() {
        return wheelLayout;
    }

    public void setDateFormatter(final DateFormatter dateFormatter) {
        // Requires createBodyView to have run, so that wheelLayout is non-null. It also requires
        // the flag to still match the layout's class, because the cast depends on it; setRange
        // below has the same requirement.
        if (isHeraFlavor) {
            ((NewDateWheelLayout) getWheelLayout()).setDateFormatter(dateFormatter);
        } else {
            ((DateWheelLayout) getWheelLayout()).setDateFormatter(dateFormatter);
        }
    }

    public void setOnDatePickedListener(OnDatePickedListener onDatePickedListener) {
    }

    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        if (isHeraFlavor) {
            ((NewDateWheelLayout) getWheelLayout()).setRange(startValue, endValue, defaultValue);
        } else {
            ((DateWheelLayout) getWheelLayout()).setRange(startValue, endValue, defaultValue);
        }
    }
}
