package com.quavoto.smartlight.goodsheat.impl;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;

/**
 * Date wheel text with its unit: the year as is, month and day padded to two digits, each
 * followed by its unit sign (2024年, 03月, 07日).
 */
public class UnitDateFormatter implements DateFormatter {
    @Override
    public String formatYear(int year) {
        return year + "年";
    }

    @Override
    public String formatMonth(int month) {
        return (month < 10 ? "0" + month : String.valueOf(month)) + "月";
    }

    @Override
    public String formatDay(int day) {
        return (day < 10 ? "0" + day : String.valueOf(day)) + "日";
    }
}
