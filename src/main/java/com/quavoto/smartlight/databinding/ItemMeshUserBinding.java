/*
 * Binds the item_mesh_user layout, a RelativeLayout, to four typed children: a LinearLayout
 * container, an ImageView and two TextViews. inflate produces the tree and delegates to bind. bind
 * looks up each child by id and, if one is absent, throws with that id's name instead of returning
 * a binding with null fields.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class ItemMeshUserBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final LinearLayout llRight;

    public final ImageView twoIv;

    public final TextView userAccountTv;

    public final TextView userTypeTv;

    private ItemMeshUserBinding(RelativeLayout rootView, LinearLayout llRight, ImageView twoIv,
            TextView userAccountTv, TextView userTypeTv) {
        this.rootView = rootView;
        this.llRight = llRight;
        this.twoIv = twoIv;
        this.userAccountTv = userAccountTv;
        this.userTypeTv = userTypeTv;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemMeshUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMeshUserBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so the returned view is the item. A non-null
        // parent still provides LayoutParams.
        View root = inflater.inflate(R.layout.item_mesh_user, parent, false);
        // attachToParent true with a null parent throws NullPointerException in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMeshUserBinding bind(View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        // Checks run in the order ll_right, twoIv, userAccountTv, userTypeTv. The first null
        // lookup breaks out with id still set to that view.
        missingId: {
            id = R.id.ll_right;
            LinearLayout llRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llRight == null) {
                break missingId;
            }

            id = R.id.twoIv;
            ImageView twoIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (twoIv == null) {
                break missingId;
            }

            id = R.id.userAccountTv;
            TextView userAccountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (userAccountTv == null) {
                break missingId;
            }

            id = R.id.userTypeTv;
            TextView userTypeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (userTypeTv == null) {
                break missingId;
            }

            // Casting the root to RelativeLayout throws ClassCastException when bind is given a
            // view of another type.
            return new ItemMeshUserBinding((RelativeLayout) rootView, llRight, twoIv, userAccountTv,
                    userTypeTv);
        }
        // The id is turned back into its resource name so the exception says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
