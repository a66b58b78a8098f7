// Stand-in for the AndroidPicker (gzuliyujiang) library's OnTimePickedListener (library not served).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnTimePickedListener {
    void onTimePicked(int hour, int minute, int second);
}
