/*
 * Binds the item_user_mesh layout to a holder of its RelativeLayout root and one label; inflate
 * builds the tree and bind finds the label by ID or throws.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class ItemUserMeshBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final TextView meshNameTv;

    private ItemUserMeshBinding(RelativeLayout rootView, TextView meshNameTv) {
        this.rootView = rootView;
        this.meshNameTv = meshNameTv;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemUserMeshBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used for layout params. The root is added to it only when attachToParent is true,
     * which needs a non-null parent.
     */
    public static ItemUserMeshBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_user_mesh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With a single child there is one check. If meshNameTv is absent, id is still R.id.meshNameTv
     * and the message names it. A root that is not a RelativeLayout throws ClassCastException.
     */
    public static ItemUserMeshBinding bind(View rootView) {
        int id = R.id.meshNameTv;
        TextView meshNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (meshNameTv != null) {
            return new ItemUserMeshBinding((RelativeLayout) rootView, meshNameTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
