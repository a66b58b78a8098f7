/*
 * Binds the music settings screen layout (R.layout.activity_huancai_music_setting) to typed
 * fields, including nested ItemHuancaiMusicEffectBinding objects for the effect entries. inflate
 * builds the tree and calls bind. bind checks the required IDs in order, wraps each effect view in
 * its own binding as soon as it is found, and either returns a complete binding or throws naming
 * the first missing ID.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityHuancaiMusicSettingBinding implements ViewBinding {
    /**
     * Each effect field is a nested binding, not a view, so an entry's inner views are reached
     * through it, for example effectDrum.getRoot().
     */
    public final ItemHuancaiMusicEffectBinding effectBalanced;

    public final ItemHuancaiMusicEffectBinding effectDrum;

    public final ItemHuancaiMusicEffectBinding effectEnergy;

    public final ItemHuancaiMusicEffectBinding effectLowFreq;

    public final ItemHuancaiMusicEffectBinding effectSpectrum;

    public final ImageView ivMusicSwitch;

    public final LinearLayout layoutEffectList;

    public final SeekBar seekSensitivity;

    public final TitleBar titleBar;

    public final TextView tvSelectedEffectName;

    public final TextView tvSensitivityValue;

    /**
     * Private, and reached through getRoot. It holds the LinearLayout that bind received.
     */
    private final LinearLayout rootView;

    /**
     * Private, so only bind creates instances. That guarantees all five nested bindings and all
     * six view fields are non-null.
     */
    private ActivityHuancaiMusicSettingBinding(LinearLayout rootView,
            ItemHuancaiMusicEffectBinding effectBalanced, ItemHuancaiMusicEffectBinding effectDrum,
            ItemHuancaiMusicEffectBinding effectEnergy, ItemHuancaiMusicEffectBinding effectLowFreq,
            ItemHuancaiMusicEffectBinding effectSpectrum, ImageView ivMusicSwitch,
            LinearLayout layoutEffectList, SeekBar seekSensitivity, TitleBar titleBar,
            TextView tvSelectedEffectName, TextView tvSensitivityValue) {
        this.rootView = rootView;
        this.effectBalanced = effectBalanced;
        this.effectDrum = effectDrum;
        this.effectEnergy = effectEnergy;
        this.effectLowFreq = effectLowFreq;
        this.effectSpectrum = effectSpectrum;
        this.ivMusicSwitch = ivMusicSwitch;
        this.layoutEffectList = layoutEffectList;
        this.seekSensitivity = seekSensitivity;
        this.titleBar = titleBar;
        this.tvSelectedEffectName = tvSelectedEffectName;
        this.tvSensitivityValue = tvSensitivityValue;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Null parent and no attaching, so the caller must place getRoot() into the UI itself.
     */
    public static ActivityHuancaiMusicSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityHuancaiMusicSettingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here whatever the argument, so the returned root is the layout's
        // own root. A true attachToParent with a null parent throws NullPointerException at
        // addView.
        View root = inflater.inflate(R.layout.activity_huancai_music_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityHuancaiMusicSettingBinding bind(View rootView) {
        // Stops at the first required view that is missing and reports its ID.
        int id;
        missingId: {
            id = R.id.effectBalanced;
            // Taken as a plain View with no cast, because the concrete class is left to the nested
            // binding.
            View effectBalanced = ViewBindings.findChildViewById(rootView, id);
            if (effectBalanced == null) {
                break missingId;
            }
            // The nested bind runs right after the null check and before the remaining IDs are
            // looked up, so this entry is bound before later lookups such as effectDrum happen.
            ItemHuancaiMusicEffectBinding binding_effectBalanced = ItemHuancaiMusicEffectBinding.bind(effectBalanced);

            id = R.id.effectDrum;
            View effectDrum = ViewBindings.findChildViewById(rootView, id);
            if (effectDrum == null) {
                break missingId;
            }
            ItemHuancaiMusicEffectBinding binding_effectDrum = ItemHuancaiMusicEffectBinding.bind(effectDrum);

            id = R.id.effectEnergy;
            View effectEnergy = ViewBindings.findChildViewById(rootView, id);
            if (effectEnergy == null) {
                break missingId;
            }
            ItemHuancaiMusicEffectBinding binding_effectEnergy = ItemHuancaiMusicEffectBinding.bind(effectEnergy);

            id = R.id.effectLowFreq;
            View effectLowFreq = ViewBindings.findChildViewById(rootView, id);
            if (effectLowFreq == null) {
                break missingId;
            }
            ItemHuancaiMusicEffectBinding binding_effectLowFreq = ItemHuancaiMusicEffectBinding.bind(effectLowFreq);

            id = R.id.effectSpectrum;
            View effectSpectrum = ViewBindings.findChildViewById(rootView, id);
            if (effectSpectrum == null) {
                break missingId;
            }
            ItemHuancaiMusicEffectBinding binding_effectSpectrum = ItemHuancaiMusicEffectBinding.bind(effectSpectrum);

            id = R.id.ivMusicSwitch;
            ImageView ivMusicSwitch = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMusicSwitch == null) {
                break missingId;
            }

            id = R.id.layoutEffectList;
            LinearLayout layoutEffectList = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutEffectList == null) {
                break missingId;
            }

            id = R.id.seekSensitivity;
            SeekBar seekSensitivity = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekSensitivity == null) {
                break missingId;
            }

            // Uses the same R.id.titleBar constant as the controller settings binding. Each
            // binding searches only under its own root, so the shared ID does not clash.
            id = R.id.titleBar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvSelectedEffectName;
            TextView tvSelectedEffectName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSelectedEffectName == null) {
                break missingId;
            }

            id = R.id.tvSensitivityValue;
            TextView tvSensitivityValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSensitivityValue == null) {
                break missingId;
            }

            // The LinearLayout cast comes last. A root of another class fails with
            // ClassCastException only once every child lookup has passed.
            return new ActivityHuancaiMusicSettingBinding((LinearLayout) rootView,
                    binding_effectBalanced, binding_effectDrum, binding_effectEnergy,
                    binding_effectLowFreq, binding_effectSpectrum, ivMusicSwitch, layoutEffectList,
                    seekSensitivity, titleBar, tvSelectedEffectName, tvSensitivityValue);
        }
        // id still holds the ID whose lookup returned null, reported in the form
        // "com.quavoto.smartlight:id/seekSensitivity".
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, so a caller never holds a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
