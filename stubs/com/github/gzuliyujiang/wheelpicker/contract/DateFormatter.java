// Stand-in for the AndroidPicker (gzuliyujiang) library's DateFormatter (library not served).
package com.github.gzuliyujiang.wheelpicker.contract;

/** The text shown for a year, month and day on the date wheels. */
public interface DateFormatter {
    String formatYear(int year);

    String formatMonth(int month);

    String formatDay(int day);
}
