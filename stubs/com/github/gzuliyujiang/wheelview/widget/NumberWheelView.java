// Stand-in for the AndroidPicker (gzuliyujiang) library's NumberWheelView (library not served): a
// wheel of the whole numbers of a range.
package com.github.gzuliyujiang.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class NumberWheelView extends WheelView {
    public NumberWheelView(Context context) {
        super(context);
    }

    public NumberWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Fills the wheel with start, start + step, ... up to end, keeping the chosen number if it is still there. */
    public void setRange(int start, int end, int step) {
        Object current = getCurrentItem();
        List<Integer> numbers = new ArrayList<>();
        for (int i = start; step > 0 ? i <= end : i >= end; i += step) {
            numbers.add(i);
        }
        setData(numbers);
        if (current != null) {
            setDefaultValue(Math.max(start, Math.min(end, (Integer) current)));
        }
    }
}
