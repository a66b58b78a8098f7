/*
 * Binds the controller settings screen layout (R.layout.activity_huancai_controller_setting) to
 * typed fields so that callers can reach its views without casting. Either inflate overload builds
 * the view tree and hands it to bind, and bind can also be called on a tree that already exists.
 * bind looks up each required child ID in a fixed order and either returns a fully filled binding
 * or throws. The views are owned by the inflated tree, and the binding only holds references to
 * them. It keeps no other state, so bind can be called again on the same root and will produce an
 * equivalent binding.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.ColorPickerView;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityHuancaiControllerSettingBinding implements ViewBinding {
    /**
     * Each public field is assigned once in the constructor. Because bind checks every lookup for
     * null first, none of these fields is null on an instance.
     */
    public final TextView btnDirectionForward;

    public final TextView btnDirectionReverse;

    public final TextView btnMoreCollapse;

    public final ColorPickerView colorPickerView;

    public final FrameLayout frameTabContent;

    public final ImageView ivPowerInnerIcon;

    public final ImageView ivTabAdd;

    public final FrameLayout layoutColorTab;

    public final LinearLayout layoutContentWhenPowerOn;

    public final LinearLayout layoutDynamicExtra;

    public final LinearLayout layoutMoreCollapse;

    public final LinearLayout layoutPowerCard;

    /**
     * Typed ImageView and filled from R.id.layoutPowerCard_close_group. The field name differs
     * from the ID name, so search the layout by the ID.
     */
    public final ImageView layoutPowerCardCloseGroup;

    /**
     * Filled from R.id.layoutPowerCard_open_group and typed ImageView, the same as the close group
     * field above.
     */
    public final ImageView layoutPowerCardOpenGroup;

    public final LinearLayout layoutStaticDynamic;

    public final FrameLayout layoutWhiteTab;

    /**
     * Filled from R.id.ll_group_power rather than an ID with the same spelling as the field.
     */
    public final LinearLayout llGroupPower;

    public final LinearLayout rowLightScenes;

    public final LinearLayout rowMusicRhythm;

    public final RecyclerView rvPresets;

    public final SeekBar seekBrightness;

    public final SeekBar seekSpeed;

    public final SeekBar seekWhiteKelvin;

    public final TextView tabColor;

    public final TextView tabDynamic;

    public final TextView tabStatic;

    /**
     * The four underline fields are plain View, so bind stores them without a cast and the layout
     * may use any view class for them.
     */
    public final View tabUnderlineColor;

    public final View tabUnderlineDynamic;

    public final View tabUnderlineStatic;

    public final View tabUnderlineWhite;

    public final TextView tabWhite;

    public final TitleBar titleBar;

    public final TextView tvBrightnessPercent;

    public final TextView tvOfflineHint;

    public final TextView tvPowerStatus;

    public final TextView tvSpeedPercent;

    public final TextView tvWhiteKelvin;

    /**
     * Private, and exposed only through getRoot. bind fills it by casting its argument to
     * LinearLayout.
     */
    private final LinearLayout rootView;

    /**
     * Private, so instances come only from bind. That keeps the all-fields-non-null rule: the
     * constructor itself checks nothing, and every argument is already null-checked by bind.
     */
    private ActivityHuancaiControllerSettingBinding(LinearLayout rootView, TextView btnDirectionForward,
            TextView btnDirectionReverse, TextView btnMoreCollapse, ColorPickerView colorPickerView,
            FrameLayout frameTabContent, ImageView ivPowerInnerIcon, ImageView ivTabAdd,
            FrameLayout layoutColorTab, LinearLayout layoutContentWhenPowerOn,
            LinearLayout layoutDynamicExtra, LinearLayout layoutMoreCollapse,
            LinearLayout layoutPowerCard, ImageView layoutPowerCardCloseGroup,
            ImageView layoutPowerCardOpenGroup, LinearLayout layoutStaticDynamic,
            FrameLayout layoutWhiteTab, LinearLayout llGroupPower, LinearLayout rowLightScenes,
            LinearLayout rowMusicRhythm, RecyclerView rvPresets, SeekBar seekBrightness,
            SeekBar seekSpeed, SeekBar seekWhiteKelvin, TextView tabColor, TextView tabDynamic,
            TextView tabStatic, View tabUnderlineColor, View tabUnderlineDynamic,
            View tabUnderlineStatic, View tabUnderlineWhite, TextView tabWhite, TitleBar titleBar,
            TextView tvBrightnessPercent, TextView tvOfflineHint, TextView tvPowerStatus,
            TextView tvSpeedPercent, TextView tvWhiteKelvin) {
        this.rootView = rootView;
        this.btnDirectionForward = btnDirectionForward;
        this.btnDirectionReverse = btnDirectionReverse;
        this.btnMoreCollapse = btnMoreCollapse;
        this.colorPickerView = colorPickerView;
        this.frameTabContent = frameTabContent;
        this.ivPowerInnerIcon = ivPowerInnerIcon;
        this.ivTabAdd = ivTabAdd;
        this.layoutColorTab = layoutColorTab;
        this.layoutContentWhenPowerOn = layoutContentWhenPowerOn;
        this.layoutDynamicExtra = layoutDynamicExtra;
        this.layoutMoreCollapse = layoutMoreCollapse;
        this.layoutPowerCard = layoutPowerCard;
        this.layoutPowerCardCloseGroup = layoutPowerCardCloseGroup;
        this.layoutPowerCardOpenGroup = layoutPowerCardOpenGroup;
        this.layoutStaticDynamic = layoutStaticDynamic;
        this.layoutWhiteTab = layoutWhiteTab;
        this.llGroupPower = llGroupPower;
        this.rowLightScenes = rowLightScenes;
        this.rowMusicRhythm = rowMusicRhythm;
        this.rvPresets = rvPresets;
        this.seekBrightness = seekBrightness;
        this.seekSpeed = seekSpeed;
        this.seekWhiteKelvin = seekWhiteKelvin;
        this.tabColor = tabColor;
        this.tabDynamic = tabDynamic;
        this.tabStatic = tabStatic;
        this.tabUnderlineColor = tabUnderlineColor;
        this.tabUnderlineDynamic = tabUnderlineDynamic;
        this.tabUnderlineStatic = tabUnderlineStatic;
        this.tabUnderlineWhite = tabUnderlineWhite;
        this.tabWhite = tabWhite;
        this.titleBar = titleBar;
        this.tvBrightnessPercent = tvBrightnessPercent;
        this.tvOfflineHint = tvOfflineHint;
        this.tvPowerStatus = tvPowerStatus;
        this.tvSpeedPercent = tvSpeedPercent;
        this.tvWhiteKelvin = tvWhiteKelvin;
    }

    /**
     * Narrows ViewBinding's View return type to LinearLayout, so callers get the root's real class
     * without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false. The returned root is therefore detached, and the caller must
     * add it to a window or container, for example through setContentView(binding.getRoot()).
     */
    public static ActivityHuancaiControllerSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityHuancaiControllerSettingBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false. A non-null parent then only lets LayoutInflater
        // build layout params suited to that parent, and attaching happens separately on the next
        // lines. That way the value returned by inflate is always the layout's own root and never
        // the parent.
        View root = inflater.inflate(R.layout.activity_huancai_controller_setting, parent, false);
        // If attachToParent is true, parent must be non-null, because addView on a null parent
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root goes through the same lookups as an externally inflated tree, so both inflate
        // paths fail the same way when a view is missing.
        return bind(root);
    }

    /**
     * Accepts a root from either inflate overload or one inflated elsewhere. It must be a
     * LinearLayout containing every ID below, and ViewBindings.findChildViewById searches the
     * views beneath rootView for each one.
     */
    public static ActivityHuancaiControllerSettingBinding bind(View rootView) {
        // Stops at the first required view that is missing and reports its ID.
        int id;
        missingId: {
            id = R.id.btnDirectionForward;
            // The cast throws ClassCastException, not the missing-view exception, if a view with
            // this ID exists but is not a TextView. The same holds for each cast lookup below.
            TextView btnDirectionForward = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnDirectionForward == null) {
                break missingId;
            }

            id = R.id.btnDirectionReverse;
            TextView btnDirectionReverse = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnDirectionReverse == null) {
                break missingId;
            }

            id = R.id.btnMoreCollapse;
            TextView btnMoreCollapse = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (btnMoreCollapse == null) {
                break missingId;
            }

            id = R.id.colorPickerView;
            // ColorPickerView is the app's own widget class, so the layout element with this ID
            // must be exactly that class or a subclass for the cast to succeed.
            ColorPickerView colorPickerView = (ColorPickerView) ViewBindings.findChildViewById(rootView, id);
            if (colorPickerView == null) {
                break missingId;
            }

            id = R.id.frameTabContent;
            FrameLayout frameTabContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameTabContent == null) {
                break missingId;
            }

            id = R.id.ivPowerInnerIcon;
            ImageView ivPowerInnerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivPowerInnerIcon == null) {
                break missingId;
            }

            id = R.id.ivTabAdd;
            ImageView ivTabAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTabAdd == null) {
                break missingId;
            }

            id = R.id.layoutColorTab;
            FrameLayout layoutColorTab = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutColorTab == null) {
                break missingId;
            }

            id = R.id.layoutContentWhenPowerOn;
            LinearLayout layoutContentWhenPowerOn = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutContentWhenPowerOn == null) {
                break missingId;
            }

            id = R.id.layoutDynamicExtra;
            LinearLayout layoutDynamicExtra = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutDynamicExtra == null) {
                break missingId;
            }

            id = R.id.layoutMoreCollapse;
            LinearLayout layoutMoreCollapse = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutMoreCollapse == null) {
                break missingId;
            }

            id = R.id.layoutPowerCard;
            LinearLayout layoutPowerCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutPowerCard == null) {
                break missingId;
            }

            // The ID name here contains underscores while the field is camel case. Renaming the ID
            // in the layout means changing this constant, not the field.
            id = R.id.layoutPowerCard_close_group;
            ImageView layoutPowerCardCloseGroup = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (layoutPowerCardCloseGroup == null) {
                break missingId;
            }

            id = R.id.layoutPowerCard_open_group;
            ImageView layoutPowerCardOpenGroup = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (layoutPowerCardOpenGroup == null) {
                break missingId;
            }

            id = R.id.layoutStaticDynamic;
            LinearLayout layoutStaticDynamic = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutStaticDynamic == null) {
                break missingId;
            }

            id = R.id.layoutWhiteTab;
            FrameLayout layoutWhiteTab = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutWhiteTab == null) {
                break missingId;
            }

            id = R.id.ll_group_power;
            LinearLayout llGroupPower = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llGroupPower == null) {
                break missingId;
            }

            id = R.id.rowLightScenes;
            LinearLayout rowLightScenes = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowLightScenes == null) {
                break missingId;
            }

            id = R.id.rowMusicRhythm;
            LinearLayout rowMusicRhythm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rowMusicRhythm == null) {
                break missingId;
            }

            id = R.id.rvPresets;
            // The order of these checks decides which ID is reported when several are absent. If
            // both rvPresets and tvWhiteKelvin are missing, rvPresets is checked first, so it is
            // the one named.
            RecyclerView rvPresets = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rvPresets == null) {
                break missingId;
            }

            id = R.id.seekBrightness;
            SeekBar seekBrightness = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekBrightness == null) {
                break missingId;
            }

            id = R.id.seekSpeed;
            SeekBar seekSpeed = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekSpeed == null) {
                break missingId;
            }

            id = R.id.seekWhiteKelvin;
            SeekBar seekWhiteKelvin = (SeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekWhiteKelvin == null) {
                break missingId;
            }

            id = R.id.tabColor;
            TextView tabColor = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tabColor == null) {
                break missingId;
            }

            id = R.id.tabDynamic;
            TextView tabDynamic = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tabDynamic == null) {
                break missingId;
            }

            id = R.id.tabStatic;
            TextView tabStatic = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tabStatic == null) {
                break missingId;
            }

            id = R.id.tabUnderlineColor;
            // No cast, so only absence can make this lookup fail.
            View tabUnderlineColor = ViewBindings.findChildViewById(rootView, id);
            if (tabUnderlineColor == null) {
                break missingId;
            }

            id = R.id.tabUnderlineDynamic;
            View tabUnderlineDynamic = ViewBindings.findChildViewById(rootView, id);
            if (tabUnderlineDynamic == null) {
                break missingId;
            }

            id = R.id.tabUnderlineStatic;
            View tabUnderlineStatic = ViewBindings.findChildViewById(rootView, id);
            if (tabUnderlineStatic == null) {
                break missingId;
            }

            id = R.id.tabUnderlineWhite;
            View tabUnderlineWhite = ViewBindings.findChildViewById(rootView, id);
            if (tabUnderlineWhite == null) {
                break missingId;
            }

            id = R.id.tabWhite;
            TextView tabWhite = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tabWhite == null) {
                break missingId;
            }

            id = R.id.titleBar;
            // TitleBar is a custom widget, and its cast has the same rule as the ColorPickerView
            // lookup.
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvBrightnessPercent;
            TextView tvBrightnessPercent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBrightnessPercent == null) {
                break missingId;
            }

            id = R.id.tvOfflineHint;
            TextView tvOfflineHint = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOfflineHint == null) {
                break missingId;
            }

            id = R.id.tvPowerStatus;
            TextView tvPowerStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPowerStatus == null) {
                break missingId;
            }

            id = R.id.tvSpeedPercent;
            TextView tvSpeedPercent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvSpeedPercent == null) {
                break missingId;
            }

            id = R.id.tvWhiteKelvin;
            TextView tvWhiteKelvin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvWhiteKelvin == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every child lookup has succeeded. A
            // missing child is therefore reported before a wrong root type, which would raise
            // ClassCastException here.
            return new ActivityHuancaiControllerSettingBinding((LinearLayout) rootView, btnDirectionForward, btnDirectionReverse, btnMoreCollapse, colorPickerView, frameTabContent, ivPowerInnerIcon, ivTabAdd, layoutColorTab, layoutContentWhenPowerOn, layoutDynamicExtra, layoutMoreCollapse, layoutPowerCard, layoutPowerCardCloseGroup, layoutPowerCardOpenGroup, layoutStaticDynamic, layoutWhiteTab, llGroupPower, rowLightScenes, rowMusicRhythm, rvPresets, seekBrightness, seekSpeed, seekWhiteKelvin, tabColor, tabDynamic, tabStatic, tabUnderlineColor, tabUnderlineDynamic, tabUnderlineStatic, tabUnderlineWhite, tabWhite, titleBar, tvBrightnessPercent, tvOfflineHint, tvPowerStatus, tvSpeedPercent, tvWhiteKelvin);
        }
        // Reached only through a break. getResourceName gives the full package:type/entry form,
        // for example "com.quavoto.smartlight:id/rvPresets", which ends up in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a binding with some fields
        // unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
