/*
 * Binds the item_copy_scene layout, a RelativeLayout root holding an ImageView checkImage and a
 * TextView userMemberName, to typed fields so callers skip repeated id lookups. Either inflate
 * overload creates the view tree and hands it to bind, which resolves both children by id and
 * throws if one is absent. bind can also be called on its own for a view inflated elsewhere.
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


public final class ItemCopySceneBinding implements ViewBinding {
    public final ImageView checkImage;
    private final RelativeLayout rootView;
    public final TextView userMemberName;

    private ItemCopySceneBinding(RelativeLayout rootView, ImageView checkImage2, TextView userMemberName2) {
        this.rootView = rootView;
        this.checkImage = checkImage2;
        this.userMemberName = userMemberName2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ItemCopySceneBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ItemCopySceneBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot is false so the parent only supplies layout params, and attaching is left
        // to the z flag; with z true viewGroup must be non-null, since addView is called on it.
        View inflate = layoutInflater.inflate(R.layout.item_copy_scene, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ItemCopySceneBinding bind(View view) {
        // i always holds the id being looked up, so when a child is missing the exception below
        // names exactly that one; checkImage is checked before userMemberName.
        int i = R.id.checkImage;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.userMemberName;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                return new ItemCopySceneBinding((RelativeLayout) view, imageView, textView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
