/*
 * Declares a source-retained int annotation that limits annotated values to the listed mode
 * constants, with -1 meaning none.
 */
package com.quavoto.smartlight.widgets;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({NewDateMode.NONE, NewDateMode.YEAR_MONTH_DAY, NewDateMode.MONTH_DAY_TEAR, NewDateMode.YEAR_MONTH, NewDateMode.MONTH_DAY})
@Retention(RetentionPolicy.SOURCE)
public @interface NewDateMode {
    int NONE = -1;
    int YEAR_MONTH_DAY = 0;
    int MONTH_DAY_TEAR = 0;
    int YEAR_MONTH = 1;
    int MONTH_DAY = 2;
}
