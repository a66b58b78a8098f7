/*
 * A single Comparator whose behaviour is fixed by the mode passed to the constructor. Mode 0
 * orders application keys by key index through Utils. Any other mode orders Size objects by area.
 * Arguments are cast from Object, so passing the wrong type for the mode throws
 * ClassCastException.
 */
package com.quavoto.lightblesdk.util;

import android.util.Size;

import java.util.Comparator;

import no.nordicsemi.android.mesh.ApplicationKey;

// ============ 统一Comparator ============
public final class SwitchableComparator implements Comparator<Object> {
    /**
     * 0 selects application-key ordering; every other value selects Size-area ordering.
     */
    public final int mode; // 模式标识
    
    public SwitchableComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (mode) {
            case 0: // appKeyComparator
                return Utils.compareApplicationKeys((ApplicationKey)o1, (ApplicationKey)o2);
            default: // 按面积比较 Size
                Size s1 = (Size)o1;
                Size s2 = (Size)o2;
                // The products are computed in long so that large sizes cannot overflow int, and
                // signum reduces the difference to -1, 0 or 1. Example: 4x5=20 against 3x6=18
                // gives 1.
                return Long.signum((long) s1.getWidth() * s1.getHeight() 
                                  - (long) s2.getWidth() * s2.getHeight());
        }
    }
}
