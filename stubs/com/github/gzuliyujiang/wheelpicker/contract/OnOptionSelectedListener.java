// Stand-in for the AndroidPicker (gzuliyujiang) library's OnOptionSelectedListener (library not served).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnOptionSelectedListener {
    void onOptionSelected(int position, Object item);
}
