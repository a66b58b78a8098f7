// Stand-in for the AndroidPicker (gzuliyujiang) library's OnDateSelectedListener (library not served).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDateSelectedListener {
    void onDateSelected(int year, int month, int day);
}
