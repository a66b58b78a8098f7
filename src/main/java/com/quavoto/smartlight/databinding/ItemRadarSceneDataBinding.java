/*
 * Binds the item_radar_scene_data layout, a LinearLayout row, to an ImageView and two TextViews.
 * Either inflate overload inflates the layout and calls bind. bind builds the object only when
 * iv_icon, tv_condition_name and tv_illumination_value are all found.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class ItemRadarSceneDataBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivIcon;

    public final TextView tvConditionName;

    public final TextView tvIlluminationValue;

    private ItemRadarSceneDataBinding(LinearLayout rootView, ImageView ivIcon,
            TextView tvConditionName, TextView tvIlluminationValue) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvConditionName = tvConditionName;
        this.tvIlluminationValue = tvIlluminationValue;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemRadarSceneDataBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout's root layout attributes yield no LayoutParams, and the
        // view is returned detached.
        return inflate(inflater, null, false);
    }

    public static ItemRadarSceneDataBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the result as the row even when a parent is given; the parent only
        // supplies LayoutParams.
        View root = inflater.inflate(R.layout.item_radar_scene_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRadarSceneDataBinding bind(View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        // Lookups follow field order. For example, with iv_icon present and tv_condition_name
        // absent, the second lookup breaks out, id names tv_condition_name, and
        // tv_illumination_value is not checked.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_condition_name;
            TextView tvConditionName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvConditionName == null) {
                break missingId;
            }

            id = R.id.tv_illumination_value;
            TextView tvIlluminationValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvIlluminationValue == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException for a root of another type.
            return new ItemRadarSceneDataBinding((LinearLayout) rootView, ivIcon, tvConditionName,
                    tvIlluminationValue);
        }
        // getResourceName maps the id to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
