// Stand-in for the jaygoo RangeSeekBar library's OnRangeChangedListener (library not served):
// called by RangeSeekBar when its values change and when a drag starts or ends.
package com.jaygoo.widget;

public interface OnRangeChangedListener {
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);

    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
