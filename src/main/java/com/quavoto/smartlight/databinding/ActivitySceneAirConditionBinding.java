/*
 * Binds the scene air-condition layout into one object with a public field per view: a
 * LinearLayout root holding three RadioButtons, four LinearLayout containers, four TextViews and a
 * TitleBar. Both inflate overloads inflate the layout and pass the result to bind, and bind may
 * also be called directly on an existing view. bind looks up all twelve children in a fixed order
 * and builds the binding only when every one is found, so no field of a returned instance is null.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySceneAirConditionBinding implements ViewBinding {
    /**
     * These fields are typed as RadioButton, so the layout must declare those IDs as RadioButton
     * or a subclass. A different widget class makes the cast in bind throw ClassCastException.
     */
    @NonNull
    public final RadioButton ivCloseStatus;
    @NonNull
    public final RadioButton ivOpenPositionStatus;
    @NonNull
    public final RadioButton ivOpenStatus;
    @NonNull
    public final LinearLayout llClose;
    @NonNull
    public final LinearLayout llOpen;
    @NonNull
    public final LinearLayout llOpenPositionSet;
    @NonNull
    public final LinearLayout llOpenPositionTxt;
    /**
     * Kept private and exposed only through getRoot, which returns the same LinearLayout that was
     * passed to bind.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvCloseTxt;
    @NonNull
    public final TextView tvOpenPostionTxt;
    @NonNull
    public final TextView tvOpenStatus;
    @NonNull
    public final TextView tvOpenTxt;

    /**
     * The constructor takes the root and then the twelve children in the order bind finds them,
     * which is alphabetical by field name. A new view has to be added in step to the field list,
     * this parameter list and the call in bind.
     */
    private ActivitySceneAirConditionBinding(@NonNull LinearLayout rootView, @NonNull RadioButton ivCloseStatus, @NonNull RadioButton ivOpenPositionStatus, @NonNull RadioButton ivOpenStatus, @NonNull LinearLayout llClose, @NonNull LinearLayout llOpen, @NonNull LinearLayout llOpenPositionSet, @NonNull LinearLayout llOpenPositionTxt, @NonNull TitleBar titleBar, @NonNull TextView tvCloseTxt, @NonNull TextView tvOpenPostionTxt, @NonNull TextView tvOpenStatus, @NonNull TextView tvOpenTxt) {
        this.rootView = rootView;
        this.ivCloseStatus = ivCloseStatus;
        this.ivOpenPositionStatus = ivOpenPositionStatus;
        this.ivOpenStatus = ivOpenStatus;
        this.llClose = llClose;
        this.llOpen = llOpen;
        this.llOpenPositionSet = llOpenPositionSet;
        this.llOpenPositionTxt = llOpenPositionTxt;
        this.titleBar = titleBar;
        this.tvCloseTxt = tvCloseTxt;
        this.tvOpenPostionTxt = tvOpenPostionTxt;
        this.tvOpenStatus = tvOpenStatus;
        this.tvOpenTxt = tvOpenTxt;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivitySceneAirConditionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySceneAirConditionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching. Attachment, if requested, happens through addView below,
        // which needs viewGroup to be non-null.
        View view = layoutInflater.inflate(R.layout.activity_scene_air_condition, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivitySceneAirConditionBinding bind(@NonNull View view) {
        // Each nested check reassigns id before its lookup, so the exception after the nest
        // carries the first missing ID. For example, if ll_open is absent, the first four lookups
        // succeed, id is left at R.id.ll_open and the message names that resource.
        int id = R.id.iv_close_status;
        RadioButton ivCloseStatus = (RadioButton) ViewBindings.findChildViewById(view, id);
        if (ivCloseStatus != null) {
            id = R.id.iv_open_position_status;
            RadioButton ivOpenPositionStatus = (RadioButton) ViewBindings.findChildViewById(view, id);
            if (ivOpenPositionStatus != null) {
                id = R.id.iv_open_status;
                RadioButton ivOpenStatus = (RadioButton) ViewBindings.findChildViewById(view, id);
                if (ivOpenStatus != null) {
                    id = R.id.ll_close;
                    LinearLayout llClose = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (llClose != null) {
                        id = R.id.ll_open;
                        LinearLayout llOpen = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (llOpen != null) {
                            id = R.id.ll_open_position_set;
                            LinearLayout llOpenPositionSet = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (llOpenPositionSet != null) {
                                id = R.id.ll_open_position_txt;
                                LinearLayout llOpenPositionTxt = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (llOpenPositionTxt != null) {
                                    id = R.id.titleBar;
                                    TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(view, id);
                                    if (titleBar != null) {
                                        id = R.id.tv_close_txt;
                                        TextView tvCloseTxt = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (tvCloseTxt != null) {
                                            id = R.id.tv_open_postion_txt;
                                            TextView tvOpenPostionTxt = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (tvOpenPostionTxt != null) {
                                                id = R.id.tv_open_status;
                                                TextView tvOpenStatus = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (tvOpenStatus != null) {
                                                    id = R.id.tv_open_txt;
                                                    TextView tvOpenTxt = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (tvOpenTxt != null) {
                                                        // Reached only when all twelve lookups returned
                                                        // non-null. The root is then cast to LinearLayout,
                                                        // which throws ClassCastException for any other root
                                                        // type.
                                                        return new ActivitySceneAirConditionBinding((LinearLayout) view, ivCloseStatus, ivOpenPositionStatus, ivOpenStatus, llClose, llOpen, llOpenPositionSet, llOpenPositionTxt, titleBar, tvCloseTxt, tvOpenPostionTxt, tvOpenStatus, tvOpenTxt);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. getResourceName turns the stored ID into its full
        // resource name for the message, and a NullPointerException is thrown instead of returning
        // a partial binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
