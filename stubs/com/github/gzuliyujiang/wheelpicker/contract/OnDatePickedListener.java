// Stand-in for the AndroidPicker (gzuliyujiang) library's OnDatePickedListener (library not served).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDatePickedListener {
    void onDatePicked(int year, int month, int day);
}
