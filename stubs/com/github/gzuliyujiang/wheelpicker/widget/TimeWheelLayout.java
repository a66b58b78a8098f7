// Stand-in for the AndroidPicker (gzuliyujiang) library's TimeWheelLayout (library not served):
// hour, minute and second wheels; the OnTimeSelectedListener gets each time they come to rest on.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.OnTimeSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelview.widget.NumberWheelView;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.Arrays;
import java.util.List;

public class TimeWheelLayout extends BaseWheelLayout {
    private NumberWheelView hourWheelView;
    private NumberWheelView minuteWheelView;
    private NumberWheelView secondWheelView;
    private TextView hourLabelView;
    private TextView minuteLabelView;
    private TextView secondLabelView;
    private OnTimeSelectedListener onTimeSelectedListener;

    public TimeWheelLayout(Context context) {
        super(context);
    }

    public TimeWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onInit(Context context) {
        hourWheelView = new NumberWheelView(context);
        minuteWheelView = new NumberWheelView(context);
        secondWheelView = new NumberWheelView(context);
        hourLabelView = addWheel(context, hourWheelView, "h").label;
        minuteLabelView = addWheel(context, minuteWheelView, "m").label;
        secondLabelView = addWheel(context, secondWheelView, "s").label;
        // Hours are fixed at 0 to 23 with no 12-hour mode and no range setter, unlike the
        // library's TimeWheelLayout, which offers a time mode and a start and end time.
        hourWheelView.setRange(0, 23, 1);
        minuteWheelView.setRange(0, 59, 1);
        secondWheelView.setRange(0, 59, 1);
    }

    @Override
    protected List<WheelView> provideWheelViews() {
        return Arrays.<WheelView>asList(hourWheelView, minuteWheelView, secondWheelView);
    }

    public void setDefaultValue(TimeEntity time) {
        hourWheelView.setDefaultValue(time.getHour());
        minuteWheelView.setDefaultValue(time.getMinute());
        secondWheelView.setDefaultValue(time.getSecond());
    }

    @Override
    public void onWheelSelected(WheelView view, int position) {
        if (onTimeSelectedListener != null) {
            onTimeSelectedListener.onTimeSelected(getSelectedHour(), getSelectedMinute(), getSelectedSecond());
        }
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener listener) {
        onTimeSelectedListener = listener;
    }

    public int getSelectedHour() {
        Integer v = hourWheelView.getCurrentItem();
        return v == null ? 0 : v;
    }

    public int getSelectedMinute() {
        Integer v = minuteWheelView.getCurrentItem();
        return v == null ? 0 : v;
    }

    public int getSelectedSecond() {
        Integer v = secondWheelView.getCurrentItem();
        return v == null ? 0 : v;
    }

    public NumberWheelView getHourWheelView() {
        return hourWheelView;
    }

    public NumberWheelView getMinuteWheelView() {
        return minuteWheelView;
    }

    public NumberWheelView getSecondWheelView() {
        return secondWheelView;
    }

    public TextView getHourLabelView() {
        return hourLabelView;
    }

    public TextView getMinuteLabelView() {
        return minuteLabelView;
    }

    public TextView getSecondLabelView() {
        return secondLabelView;
    }
}
