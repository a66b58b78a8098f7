/*
 * Holds typed references to a row showing a person image and three status texts, built from an
 * inflated layout whose root must be a LinearLayout. The inflate overloads create that layout and
 * defer to bind. bind checks each required child by ID and throws if any is absent, so a returned
 * object never has a null child field. getRoot hands back the view that bind received.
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


public final class ItemAdapterRadarValueBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView ivPerson;
    public final TextView tvCurrentLight;
    public final TextView tvLightStatus;
    public final TextView tvPersonStatus;

    private ItemAdapterRadarValueBinding(LinearLayout rootView, ImageView ivPerson, TextView tvCurrentLight, TextView tvLightStatus, TextView tvPersonStatus) {
        this.rootView = rootView;
        this.ivPerson = ivPerson;
        this.tvCurrentLight = tvCurrentLight;
        this.tvLightStatus = tvLightStatus;
        this.tvPersonStatus = tvPersonStatus;
    }

    /**
     * The four lookups run in the order iv_person, tv_current_light, tv_light_status,
     * tv_person_status, and id is overwritten before each. The thrown message therefore names the
     * first view that returned null. If tv_light_status is missing, tv_person_status is never
     * searched for.
     */
    public static ItemAdapterRadarValueBinding bind(View view) {
        int id = R.id.iv_person;
        ImageView ivPerson = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ivPerson != null) {
            id = R.id.tv_current_light;
            TextView tvCurrentLight = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvCurrentLight != null) {
                id = R.id.tv_light_status;
                TextView tvLightStatus = (TextView) ViewBindings.findChildViewById(view, id);
                if (tvLightStatus != null) {
                    id = R.id.tv_person_status;
                    TextView tvPersonStatus = (TextView) ViewBindings.findChildViewById(view, id);
                    if (tvPersonStatus != null) {
                        return new ItemAdapterRadarValueBinding((LinearLayout) view, ivPerson, tvCurrentLight, tvLightStatus, tvPersonStatus);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Inflates with a null parent, so the row gets no layout parameters from a container and is
     * left detached.
     */
    public static ItemAdapterRadarValueBinding inflate(LayoutInflater layoutInflater) {
        return ItemAdapterRadarValueBinding.inflate(layoutInflater, null, false);
    }

    /**
     * Always inflates unattached and calls addView itself only when attachToParent is true. This
     * way the returned binding wraps the row rather than the parent that an attaching inflate
     * would return.
     */
    public static ItemAdapterRadarValueBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.item_adapter_radar_value, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ItemAdapterRadarValueBinding.bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
