// Stand-in for the AndroidPicker (gzuliyujiang) library's DateWheelLayout (library not served):
// year, month and day wheels limited to a range of dates; months and days follow the chosen
// year and month, and the OnDateSelectedListener gets each date the wheels come to rest on.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelview.contract.WheelFormatter;
import com.github.gzuliyujiang.wheelview.widget.NumberWheelView;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class DateWheelLayout extends BaseWheelLayout {
    private NumberWheelView yearWheelView;
    private NumberWheelView monthWheelView;
    private NumberWheelView dayWheelView;
    private TextView yearLabelView;
    private TextView monthLabelView;
    private TextView dayLabelView;
    private DateEntity startValue;
    private DateEntity endValue;
    private OnDateSelectedListener onDateSelectedListener;

    public DateWheelLayout(Context context) {
        super(context);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onInit(Context context) {
        yearWheelView = new NumberWheelView(context);
        monthWheelView = new NumberWheelView(context);
        dayWheelView = new NumberWheelView(context);
        yearLabelView = addWheel(context, yearWheelView, "").label;
        monthLabelView = addWheel(context, monthWheelView, "").label;
        dayLabelView = addWheel(context, dayWheelView, "").label;
        setRange(DateEntity.target(DateEntity.today().getYear() - 10, 1, 1),
                DateEntity.target(DateEntity.today().getYear() + 10, 12, 31), DateEntity.today());
    }

    @Override
    protected List<WheelView> provideWheelViews() {
        return Arrays.<WheelView>asList(yearWheelView, monthWheelView, dayWheelView);
    }

    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        this.startValue = startValue == null ? DateEntity.today() : startValue;
        this.endValue = endValue == null ? DateEntity.today() : endValue;
        yearWheelView.setRange(this.startValue.getYear(), this.endValue.getYear(), 1);
        setDefaultValue(defaultValue == null ? this.startValue : defaultValue);
    }

    /** Moves the wheels to a date, kept inside the range. */
    public void setDefaultValue(DateEntity value) {
        if (value.toNumber() < startValue.toNumber()) {
            value = startValue;
        } else if (value.toNumber() > endValue.toNumber()) {
            value = endValue;
        }
        yearWheelView.setDefaultValue(value.getYear());
        changeMonths();
        monthWheelView.setDefaultValue(value.getMonth());
        changeDays();
        dayWheelView.setDefaultValue(value.getDay());
    }

    public DateEntity getDefaultValue() {
        return DateEntity.target(getSelectedYear(), getSelectedMonth(), getSelectedDay());
    }

    public DateEntity getStartValue() {
        return startValue;
    }

    public DateEntity getEndValue() {
        return endValue;
    }

    private void changeMonths() {
        int year = getSelectedYear();
        int first = year == startValue.getYear() ? startValue.getMonth() : 1;
        int last = year == endValue.getYear() ? endValue.getMonth() : 12;
        monthWheelView.setRange(first, last, 1);
    }

    private void changeDays() {
        int year = getSelectedYear();
        int month = getSelectedMonth();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int first = year == startValue.getYear() && month == startValue.getMonth() ? startValue.getDay() : 1;
        int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (year == endValue.getYear() && month == endValue.getMonth()) {
            last = Math.min(last, endValue.getDay());
        }
        dayWheelView.setRange(first, last, 1);
    }

    @Override
    public void onWheelSelected(WheelView view, int position) {
        if (view == yearWheelView) {
            changeMonths();
            changeDays();
        } else if (view == monthWheelView) {
            changeDays();
        }
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    public void setDateFormatter(final DateFormatter formatter) {
        if (formatter == null) {
            return;
        }
        yearWheelView.setFormatter(new WheelFormatter() {
            @Override
            public String formatItem(Object item) {
                return formatter.formatYear((Integer) item);
            }
        });
        monthWheelView.setFormatter(new WheelFormatter() {
            @Override
            public String formatItem(Object item) {
                return formatter.formatMonth((Integer) item);
            }
        });
        dayWheelView.setFormatter(new WheelFormatter() {
            @Override
            public String formatItem(Object item) {
                return formatter.formatDay((Integer) item);
            }
        });
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        onDateSelectedListener = listener;
    }

    public int getSelectedYear() {
        Integer v = yearWheelView.getCurrentItem();
        return v == null ? 0 : v;
    }

    public int getSelectedMonth() {
        Integer v = monthWheelView.getCurrentItem();
        return v == null ? 0 : v;
    }

    public int getSelectedDay() {
        Integer v = dayWheelView.getCurrentItem();
        return v == null ? 0 : v;
    }

    public NumberWheelView getYearWheelView() {
        return yearWheelView;
    }

    public NumberWheelView getMonthWheelView() {
        return monthWheelView;
    }

    public NumberWheelView getDayWheelView() {
        return dayWheelView;
    }

    public TextView getYearLabelView() {
        return yearLabelView;
    }

    public TextView getMonthLabelView() {
        return monthLabelView;
    }

    public TextView getDayLabelView() {
        return dayLabelView;
    }
}
