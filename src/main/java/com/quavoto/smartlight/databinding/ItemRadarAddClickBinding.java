/*
 * Binds the item_radar_add_click layout, a RelativeLayout with an ImageView img and a TextView
 * tv_click_txt, to typed fields. inflate builds the tree and delegates to bind, which returns an
 * instance only when both children are found.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class ItemRadarAddClickBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView img;

    public final TextView tvClickTxt;

    private ItemRadarAddClickBinding(RelativeLayout rootView, ImageView img, TextView tvClickTxt) {
        this.rootView = rootView;
        this.img = img;
        this.tvClickTxt = tvClickTxt;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemRadarAddClickBinding inflate(LayoutInflater inflater) {
        // There is no parent here, so the root layout attributes give no LayoutParams and nothing
        // is attached.
        return inflate(inflater, null, false);
    }

    public static ItemRadarAddClickBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the item itself. addView below attaches it when asked and
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_radar_add_click, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemRadarAddClickBinding bind(View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        // img is checked first, so a layout missing both children reports img and never looks up
        // tv_click_txt.
        missingId: {
            id = R.id.img;
            ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.tv_click_txt;
            TextView tvClickTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvClickTxt == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when bind is given a view that is not a
            // RelativeLayout.
            return new ItemRadarAddClickBinding((RelativeLayout) rootView, img, tvClickTxt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
