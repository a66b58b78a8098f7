/*
 * Binds the views of the activity_scene_energy_conservation layout to typed public fields, so
 * callers reach each control without looking it up themselves. Callers go through either inflate
 * overload or call bind with a root they already have. inflate builds the view tree and hands it
 * to bind. bind looks up all seventeen child views in a fixed order and passes them to the private
 * constructor. It either returns a binding whose fields are all non-null or throws naming the
 * first id it could not find, so a partly filled binding is never returned.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.DealFastClickImageView;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySceneEnergyConservationBinding implements ViewBinding {
    /**
     * The root view bind received, cast to LinearLayout; it stays private and is reached only
     * through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each public view field below is set once, in the constructor, from the matching lookup in
     * bind. It is never null on a constructed binding, because bind throws instead of constructing
     * when any lookup fails.
     */
    @NonNull
    public final DealFastClickImageView addTemperature;

    @NonNull
    public final TextView energySetTv;

    @NonNull
    public final DealFastClickImageView lightBright;

    @NonNull
    public final RangeSeekBar lightSeekBar;

    @NonNull
    public final TextView moreSettingTv;

    @NonNull
    public final DealFastClickImageView reduceBright;

    @NonNull
    public final DealFastClickImageView reduceTemperature;

    @NonNull
    public final Button saveBtn;

    @NonNull
    public final RangeSeekBar temperatureSeekBar;

    @NonNull
    public final DealFastClickImageView timeAddIv;

    @NonNull
    public final DealFastClickImageView timeCloseAddIv;

    @NonNull
    public final DealFastClickImageView timeCloseReduceIv;

    @NonNull
    public final RangeSeekBar timeCloseSeekBar;

    @NonNull
    public final DealFastClickImageView timeReduceIv;

    @NonNull
    public final RangeSeekBar timeSeekBar;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final LinearLayout upLi;

    /**
     * Private, so bind is the only way to get an instance and every argument has already been
     * checked for null; the parameters keep the same order as the lookups in bind.
     */
    private ActivitySceneEnergyConservationBinding(LinearLayout rootView, DealFastClickImageView addTemperature,
            TextView energySetTv, DealFastClickImageView lightBright, RangeSeekBar lightSeekBar,
            TextView moreSettingTv, DealFastClickImageView reduceBright,
            DealFastClickImageView reduceTemperature, Button saveBtn, RangeSeekBar temperatureSeekBar,
            DealFastClickImageView timeAddIv, DealFastClickImageView timeCloseAddIv,
            DealFastClickImageView timeCloseReduceIv, RangeSeekBar timeCloseSeekBar,
            DealFastClickImageView timeReduceIv, RangeSeekBar timeSeekBar, TitleBar titleBar,
            LinearLayout upLi) {
        // Plain assignments with no checks; non-null is guaranteed by bind, not here.
        this.rootView = rootView;
        this.addTemperature = addTemperature;
        this.energySetTv = energySetTv;
        this.lightBright = lightBright;
        this.lightSeekBar = lightSeekBar;
        this.moreSettingTv = moreSettingTv;
        this.reduceBright = reduceBright;
        this.reduceTemperature = reduceTemperature;
        this.saveBtn = saveBtn;
        this.temperatureSeekBar = temperatureSeekBar;
        this.timeAddIv = timeAddIv;
        this.timeCloseAddIv = timeCloseAddIv;
        this.timeCloseReduceIv = timeCloseReduceIv;
        this.timeCloseSeekBar = timeCloseSeekBar;
        this.timeReduceIv = timeReduceIv;
        this.timeSeekBar = timeSeekBar;
        this.titleBar = titleBar;
        this.upLi = upLi;
    }

    /**
     * Implements ViewBinding by handing back the same root object bind was given, not a copy or a
     * wrapper.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching, so the root gets no layout
     * parameters from a container.
     */
    @NonNull
    public static ActivitySceneEnergyConservationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * inflate is called with attachToRoot always false, so it returns the layout's own top view
     * rather than parent, which is what bind expects. The parent only supplies layout parameters,
     * and the root is added to it afterwards when attachToParent is true. In that case parent must
     * be non-null, because addView is called on it directly.
     */
    @NonNull
    public static ActivitySceneEnergyConservationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_scene_energy_conservation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails fast on the first missing view in lookup order. For example, if the layout lacks
     * lightSeekBar, the first three lookups succeed and the fourth returns null. The break leaves
     * the block with id still holding R.id.lightSeekBar, and the method throws naming it. The
     * views after it are never searched for.
     */
    @NonNull
    public static ActivitySceneEnergyConservationBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so its last value survives the break and tells which
        // lookup failed.
        int id;
        // Labeled block used as a forward jump: success returns from inside, and any failed lookup
        // breaks out to the throw, so the code after the block runs only on failure.
        missingId: {
            // id is set before each lookup rather than after, so that on a break it names the view
            // that was not found.
            id = R.id.addTemperature;
            DealFastClickImageView addTemperature = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
            if (addTemperature == null) {
                break missingId;
            }

            id = R.id.energySetTv;
            TextView energySetTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (energySetTv == null) {
                break missingId;
            }

            id = R.id.lightBright;
            DealFastClickImageView lightBright = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
            if (lightBright == null) {
                break missingId;
            }

            id = R.id.lightSeekBar;
            RangeSeekBar lightSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (lightSeekBar == null) {
                break missingId;
            }

            id = R.id.moreSettingTv;
            TextView moreSettingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (moreSettingTv == null) {
                break missingId;
            }

            id = R.id.reduceBright;
            DealFastClickImageView reduceBright = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
            if (reduceBright == null) {
                break missingId;
            }

            id = R.id.reduceTemperature;
            DealFastClickImageView reduceTemperature = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
            if (reduceTemperature == null) {
                break missingId;
            }

            id = R.id.saveBtn;
            Button saveBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            id = R.id.temperatureSeekBar;
            RangeSeekBar temperatureSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (temperatureSeekBar == null) {
                break missingId;
            }

            id = R.id.timeAddIv;
            DealFastClickImageView timeAddIv = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
            if (timeAddIv == null) {
                break missingId;
            }

            id = R.id.timeCloseAddIv;
            DealFastClickImageView timeCloseAddIv = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
            if (timeCloseAddIv == null) {
                break missingId;
            }

            id = R.id.timeCloseReduceIv;
            DealFastClickImageView timeCloseReduceIv = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
            if (timeCloseReduceIv == null) {
                break missingId;
            }

            id = R.id.timeCloseSeekBar;
            RangeSeekBar timeCloseSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (timeCloseSeekBar == null) {
                break missingId;
            }

            id = R.id.timeReduceIv;
            DealFastClickImageView timeReduceIv = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
            if (timeReduceIv == null) {
                break missingId;
            }

            id = R.id.timeSeekBar;
            RangeSeekBar timeSeekBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (timeSeekBar == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.upLi;
            LinearLayout upLi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (upLi == null) {
                break missingId;
            }

            // Reached only when all seventeen lookups returned non-null; the cast requires the
            // layout's top view to be a LinearLayout, or it throws ClassCastException.
            return new ActivitySceneEnergyConservationBinding((LinearLayout) rootView, addTemperature,
                    energySetTv, lightBright, lightSeekBar, moreSettingTv, reduceBright,
                    reduceTemperature, saveBtn, temperatureSeekBar, timeAddIv, timeCloseAddIv,
                    timeCloseReduceIv, timeCloseSeekBar, timeReduceIv, timeSeekBar, titleBar,
                    upLi);
        }
        // getResourceName turns the integer id into its package:type/entry name, so the message
        // names the missing view in readable form.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view in lookup order is reported, even if several are absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
