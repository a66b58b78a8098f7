/*
 * Binds layout_wheel_picker_date, a LinearLayout root with three NumberWheelView wheels for day,
 * month and year, each paired with a TextView label. Both inflate overloads inflate the layout and
 * pass it to bind. bind looks up six children by id, label before wheel and day before month
 * before year, and returns a holder only when every one is present. Callers reach the wheels
 * through the public fields; nothing here sets their ranges or values.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.gzuliyujiang.wheelview.widget.NumberWheelView;
import com.quavoto.smartlight.R;


public final class LayoutWheelPickerDateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Fields are final and set once in the private constructor, so a holder never points at a
     * different view after bind returns.
     */
    @NonNull
    public final TextView wheelPickerDateDayLabel;

    @NonNull
    public final NumberWheelView wheelPickerDateDayWheel;

    @NonNull
    public final TextView wheelPickerDateMonthLabel;

    @NonNull
    public final NumberWheelView wheelPickerDateMonthWheel;

    @NonNull
    public final TextView wheelPickerDateYearLabel;

    @NonNull
    public final NumberWheelView wheelPickerDateYearWheel;

    private LayoutWheelPickerDateBinding(@NonNull LinearLayout rootView,
            @NonNull TextView wheelPickerDateDayLabel,
            @NonNull NumberWheelView wheelPickerDateDayWheel,
            @NonNull TextView wheelPickerDateMonthLabel,
            @NonNull NumberWheelView wheelPickerDateMonthWheel,
            @NonNull TextView wheelPickerDateYearLabel,
            @NonNull NumberWheelView wheelPickerDateYearWheel) {
        this.rootView = rootView;
        this.wheelPickerDateDayLabel = wheelPickerDateDayLabel;
        this.wheelPickerDateDayWheel = wheelPickerDateDayWheel;
        this.wheelPickerDateMonthLabel = wheelPickerDateMonthLabel;
        this.wheelPickerDateMonthWheel = wheelPickerDateMonthWheel;
        this.wheelPickerDateYearLabel = wheelPickerDateYearLabel;
        this.wheelPickerDateYearWheel = wheelPickerDateYearWheel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutWheelPickerDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutWheelPickerDateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means the inflater never attaches the root, and parent only provides
        // layout parameters. When attachToParent is true, the addView below needs parent non-null.
        View root = inflater.inflate(R.layout.layout_wheel_picker_date, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutWheelPickerDateBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the exception below.
        int id;
        missingId: {
            // Lookup order fixes which id is reported when several are missing: the day label is
            // checked first and the year wheel last.
            id = R.id.wheel_picker_date_day_label;
            TextView wheelPickerDateDayLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (wheelPickerDateDayLabel == null) {
                break missingId;
            }

            id = R.id.wheel_picker_date_day_wheel;
            // The cast to NumberWheelView assumes the layout declares that widget under this id; a
            // different view type throws ClassCastException instead of the missing-view exception.
            NumberWheelView wheelPickerDateDayWheel = (NumberWheelView) ViewBindings.findChildViewById(rootView, id);
            if (wheelPickerDateDayWheel == null) {
                break missingId;
            }

            id = R.id.wheel_picker_date_month_label;
            TextView wheelPickerDateMonthLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (wheelPickerDateMonthLabel == null) {
                break missingId;
            }

            id = R.id.wheel_picker_date_month_wheel;
            NumberWheelView wheelPickerDateMonthWheel = (NumberWheelView) ViewBindings.findChildViewById(rootView, id);
            if (wheelPickerDateMonthWheel == null) {
                break missingId;
            }

            id = R.id.wheel_picker_date_year_label;
            TextView wheelPickerDateYearLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (wheelPickerDateYearLabel == null) {
                break missingId;
            }

            id = R.id.wheel_picker_date_year_wheel;
            NumberWheelView wheelPickerDateYearWheel = (NumberWheelView) ViewBindings.findChildViewById(rootView, id);
            if (wheelPickerDateYearWheel == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed; the root cast to LinearLayout is the
            // last check.
            return new LayoutWheelPickerDateBinding((LinearLayout) rootView,
                    wheelPickerDateDayLabel, wheelPickerDateDayWheel, wheelPickerDateMonthLabel,
                    wheelPickerDateMonthWheel, wheelPickerDateYearLabel, wheelPickerDateYearWheel);
        }
        // Example: with the day label and wheel found but the month label absent, id is
        // R.id.wheel_picker_date_month_label and the remaining three lookups are skipped.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
