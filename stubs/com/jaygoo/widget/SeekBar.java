// Stand-in for the jaygoo RangeSeekBar library's SeekBar (one thumb of a RangeSeekBar; library
// not served): holds the thumb's value.
package com.jaygoo.widget;

public class SeekBar {
    float progress;

    public float getProgress() {
        return progress;
    }
}
