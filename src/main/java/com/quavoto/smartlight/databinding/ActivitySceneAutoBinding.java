/*
 * Binds the scene-auto layout, whose root is a LinearLayoutCompat, to a SwipeRecyclerView, a
 * RelativeLayout, three TextViews and a TitleBar. The inflate methods inflate the layout and
 * delegate to bind. bind requires all six children to be present before it constructs the binding,
 * so callers never see a null field.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivitySceneAutoBinding implements ViewBinding {
    /**
     * Typed as SwipeRecyclerView from the com.yanzhenjie library. The layout element with this ID
     * must be that class or a subclass for the cast in bind to succeed.
     */
    @NonNull
    public final SwipeRecyclerView recyclerTimeSchedule;
    @NonNull
    public final RelativeLayout rlChooseRelay;
    /**
     * The root type is LinearLayoutCompat rather than LinearLayout, and getRoot returns it with
     * that type in place of the plain View declared by ViewBinding.
     */
    @NonNull
    private final LinearLayoutCompat rootView;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView tvAddRule;
    @NonNull
    public final TextView tvChooseRelay;
    @NonNull
    public final TextView tvRelayName;

    private ActivitySceneAutoBinding(@NonNull LinearLayoutCompat rootView, @NonNull SwipeRecyclerView recyclerTimeSchedule, @NonNull RelativeLayout rlChooseRelay, @NonNull TitleBar titleBar, @NonNull TextView tvAddRule, @NonNull TextView tvChooseRelay, @NonNull TextView tvRelayName) {
        this.rootView = rootView;
        this.recyclerTimeSchedule = recyclerTimeSchedule;
        this.rlChooseRelay = rlChooseRelay;
        this.titleBar = titleBar;
        this.tvAddRule = tvAddRule;
        this.tvChooseRelay = tvChooseRelay;
        this.tvRelayName = tvRelayName;
    }

    @NonNull
    @Override // androidx.viewbinding.ViewBinding
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivitySceneAutoBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActivitySceneAutoBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent true with a null viewGroup throws NullPointerException at addView;
        // otherwise viewGroup only supplies layout parameters.
        View view = layoutInflater.inflate(R.layout.activity_scene_auto, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ActivitySceneAutoBinding bind(@NonNull View view) {
        // The six lookups run in field order, and id records the one in progress. For instance, a
        // missing tv_choose_relay leaves id at R.id.tv_choose_relay after four successful lookups,
        // and the thrown message names it.
        int id = R.id.recycler_time_schedule;
        SwipeRecyclerView recyclerTimeSchedule = (SwipeRecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerTimeSchedule != null) {
            id = R.id.rl_choose_relay;
            RelativeLayout rlChooseRelay = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (rlChooseRelay != null) {
                id = R.id.titleBar;
                TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(view, id);
                if (titleBar != null) {
                    id = R.id.tv_add_rule;
                    TextView tvAddRule = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvAddRule != null) {
                        id = R.id.tv_choose_relay;
                        TextView tvChooseRelay = (TextView) ViewBindings.findChildViewById(view, id);
                        if (tvChooseRelay != null) {
                            id = R.id.tv_relay_name;
                            TextView tvRelayName = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tvRelayName != null) {
                                // Succeeds only if the root itself is a LinearLayoutCompat; any
                                // other root class throws ClassCastException here.
                                return new ActivitySceneAutoBinding((LinearLayoutCompat) view, recyclerTimeSchedule, rlChooseRelay, titleBar, tvAddRule, tvChooseRelay, tvRelayName);
                            }
                        }
                    }
                }
            }
        }
        // A null lookup ends here with no binding created.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
