/*
 * Binds the flexible-mode panel-type row: an ImageView under iv_radio and two texts for the
 * control type and its description. Both inflate overloads create the layout and call bind. bind
 * finds the three children and wraps them with the LinearLayout root, or throws for the first one
 * missing.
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


/**
 * 灵活模式的 面板类型  item
 */
public final class RcvItemLinghuoPanelTypeBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView ivRadio;

    public final TextView tvControlType;

    public final TextView tvControlTypeDes;

    private RcvItemLinghuoPanelTypeBinding(LinearLayout rootView, ImageView ivRadio,
                                           TextView tvControlType, TextView tvControlTypeDes) {
        this.rootView = rootView;
        this.ivRadio = ivRadio;
        this.tvControlType = tvControlType;
        this.tvControlTypeDes = tvControlTypeDes;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RcvItemLinghuoPanelTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout parameters while inflating. Attaching is done by hand afterwards
     * and needs a non-null parent when requested.
     */
    public static RcvItemLinghuoPanelTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rcv_item_linghuo_panel_type, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RcvItemLinghuoPanelTypeBinding bind(View rootView) {

        int id;
        // Each lookup stores its ID in id first, so a break leaves the ID of the missing view for
        // the error. If iv_radio is absent, the block ends immediately and no text views are
        // searched.
        missingId:
        {
            id = R.id.iv_radio;
            ImageView ivRadio = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRadio == null) {
                break missingId;
            }

            id = R.id.tv_control_type;
            TextView tvControlType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvControlType == null) {
                break missingId;
            }

            id = R.id.tv_control_type_des;
            TextView tvControlTypeDes = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvControlTypeDes == null) {
                break missingId;
            }

            return new RcvItemLinghuoPanelTypeBinding((LinearLayout) rootView, ivRadio,
                    tvControlType, tvControlTypeDes);
        }
        // The numeric ID is resolved to its resource name so the thrown message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
