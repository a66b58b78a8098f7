// Stand-in for the AndroidPicker (gzuliyujiang) library's OnTimeSelectedListener (library not served).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnTimeSelectedListener {
    void onTimeSelected(int hour, int minute, int second);
}
