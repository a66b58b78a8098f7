/*
 * Binds the item_mesh_member layout, a RelativeLayout with one ImageView and one TextView, into an
 * object that exposes both children as fields. inflate creates the tree and delegates to bind, and
 * bind succeeds only when both ids are present under the given root.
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


public final class ItemMeshMemberBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView checkImage;

    public final TextView userMemberName;

    private ItemMeshMemberBinding(RelativeLayout rootView, ImageView checkImage,
            TextView userMemberName) {
        this.rootView = rootView;
        this.checkImage = checkImage;
        this.userMemberName = userMemberName;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemMeshMemberBinding inflate(LayoutInflater inflater) {
        // The one-argument form has no parent, so the layout's own root layout_ attributes produce
        // no LayoutParams and the view stays detached.
        return inflate(inflater, null, false);
    }

    public static ItemMeshMemberBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_mesh_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMeshMemberBinding bind(View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        // checkImage is looked up before userMemberName, so when both are absent the error names
        // checkImage.
        missingId: {
            id = R.id.checkImage;
            ImageView checkImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (checkImage == null) {
                break missingId;
            }

            id = R.id.userMemberName;
            TextView userMemberName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (userMemberName == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout. A view of another type makes bind throw
            // ClassCastException instead of the missing-view error.
            return new ItemMeshMemberBinding((RelativeLayout) rootView, checkImage, userMemberName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
