// Stand-in for the AndroidPicker (gzuliyujiang) library's WheelFormatter (library not served).
package com.github.gzuliyujiang.wheelview.contract;

/** Turns a wheel item into its shown text. */
public interface WheelFormatter {
    String formatItem(Object item);
}
