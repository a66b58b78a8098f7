// Stand-in for the AndroidPicker (gzuliyujiang) library's OnWheelChangedListener (library not served).
package com.github.gzuliyujiang.wheelview.contract;

import com.github.gzuliyujiang.wheelview.widget.WheelView;

/** Called when a wheel comes to rest on an item. */
public interface OnWheelChangedListener {
    void onWheelSelected(WheelView view, int position);
}
