/*
 * Binds the twelve child views of the activity_scene_huancai_effect layout to public final fields
 * on a LinearLayout root. Callers either inflate the layout through one of the two inflate
 * overloads or hand an existing root to bind. Both paths end in bind, which resolves ids in a
 * fixed order and calls the private constructor only when every view was found. Otherwise it
 * throws naming the first missing id, so no binding with null fields is ever returned.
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

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySceneHuancaiEffectBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Both direction controls are bound as TextView, so callers get TextView methods on them
     * without a cast.
     */
    @NonNull
    public final TextView btnDirectionForward;

    @NonNull
    public final TextView btnDirectionReverse;

    /**
     * The three LinearLayout fields are containers below the root. They are bound like any other
     * child, so a caller can act on each group as a whole.
     */
    @NonNull
    public final LinearLayout layoutDirection;

    @NonNull
    public final LinearLayout layoutSpeed;

    @NonNull
    public final LinearLayout llPick;

    /**
     * Both seek bars are the library RangeSeekBar widget; this class sets no range or value on
     * either.
     */
    @NonNull
    public final RangeSeekBar sbBrightness;

    @NonNull
    public final RangeSeekBar sbSpeed;

    @NonNull
    public final TitleBar titleBar;

    /**
     * The value and label TextViews are bound separately from the seek bars; nothing in this class
     * links a seek bar's position to its text.
     */
    @NonNull
    public final TextView tvBrightnessValue;

    @NonNull
    public final TextView tvPickName;

    @NonNull
    public final TextView tvPickTitle;

    @NonNull
    public final TextView tvSpeedValue;

    /**
     * Private, so instances come only from bind; the parameters keep the same order as the lookups
     * there.
     */
    private ActivitySceneHuancaiEffectBinding(LinearLayout rootView,
            TextView btnDirectionForward, TextView btnDirectionReverse, LinearLayout layoutDirection,
            LinearLayout layoutSpeed, LinearLayout llPick, RangeSeekBar sbBrightness,
            RangeSeekBar sbSpeed, TitleBar titleBar, TextView tvBrightnessValue,
            TextView tvPickName, TextView tvPickTitle, TextView tvSpeedValue) {
        this.rootView = rootView;
        this.btnDirectionForward = btnDirectionForward;
        this.btnDirectionReverse = btnDirectionReverse;
        this.layoutDirection = layoutDirection;
        this.layoutSpeed = layoutSpeed;
        this.llPick = llPick;
        this.sbBrightness = sbBrightness;
        this.sbSpeed = sbSpeed;
        this.titleBar = titleBar;
        this.tvBrightnessValue = tvBrightnessValue;
        this.tvPickName = tvPickName;
        this.tvPickTitle = tvPickTitle;
        this.tvSpeedValue = tvSpeedValue;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent and no attaching, so the root receives no container-derived
     * layout parameters.
     */
    @NonNull
    public static ActivitySceneHuancaiEffectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the layout's own root is returned for bind, then adds it
     * to parent only when attachToParent is true; parent must be non-null in that case.
     */
    @NonNull
    public static ActivitySceneHuancaiEffectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_scene_huancai_effect, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Example: with llPick missing, the first four lookups succeed and the fifth returns null. The
     * break leaves id at R.id.llPick, and the exception names it. Later views such as sbBrightness
     * are never searched for.
     */
    @NonNull
    public static ActivitySceneHuancaiEffectBinding bind(@NonNull View rootView) {
        // Kept outside the labeled block so the throw below still sees the id of the failed
        // lookup.
        int id;
        missingId: {
            id = R.id.btnDirectionForward;
            TextView btnDirectionForward = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnDirectionForward == null) {
                break missingId;
            }

            id = R.id.btnDirectionReverse;
            TextView btnDirectionReverse = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnDirectionReverse == null) {
                break missingId;
            }

            id = R.id.layoutDirection;
            LinearLayout layoutDirection = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutDirection == null) {
                break missingId;
            }

            id = R.id.layoutSpeed;
            LinearLayout layoutSpeed = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutSpeed == null) {
                break missingId;
            }

            id = R.id.llPick;
            LinearLayout llPick = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llPick == null) {
                break missingId;
            }

            id = R.id.sbBrightness;
            RangeSeekBar sbBrightness = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (sbBrightness == null) {
                break missingId;
            }

            id = R.id.sbSpeed;
            RangeSeekBar sbSpeed = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (sbSpeed == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvBrightnessValue;
            TextView tvBrightnessValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBrightnessValue == null) {
                break missingId;
            }

            id = R.id.tvPickName;
            TextView tvPickName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPickName == null) {
                break missingId;
            }

            id = R.id.tvPickTitle;
            TextView tvPickTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPickTitle == null) {
                break missingId;
            }

            id = R.id.tvSpeedValue;
            TextView tvSpeedValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedValue == null) {
                break missingId;
            }

            // Reached only when all twelve lookups returned non-null; the cast requires the root
            // to be a LinearLayout, or it throws ClassCastException.
            return new ActivitySceneHuancaiEffectBinding((LinearLayout) rootView,
                    btnDirectionForward, btnDirectionReverse, layoutDirection, layoutSpeed, llPick,
                    sbBrightness, sbSpeed, titleBar, tvBrightnessValue, tvPickName, tvPickTitle,
                    tvSpeedValue);
        }
        // The success path returns inside the block, so this runs only after a break; the resource
        // name makes the message identify the missing view instead of showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
