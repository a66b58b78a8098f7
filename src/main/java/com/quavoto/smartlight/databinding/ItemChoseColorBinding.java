/*
 * Binds a LinearLayout that contains one colour view. The root is exposed both privately for
 * getRoot and publicly as root. bind casts the view first and then requires the v_color child, and
 * inflate builds the layout before calling bind.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quavoto.smartlight.R;


public final class ItemChoseColorBinding implements ViewBinding {
    /**
     * Same object as rootView, set from the single cast in bind.
     */
    public final LinearLayout root;
    private final LinearLayout rootView;
    public final View vColor;

    private ItemChoseColorBinding(LinearLayout rootView, LinearLayout root, View vColor) {
        this.rootView = rootView;
        this.root = root;
        this.vColor = vColor;
    }

    public static ItemChoseColorBinding bind(View view) {
        // The cast comes before the child search, so a root that is not a LinearLayout fails with
        // ClassCastException before v_color is checked.
        LinearLayout root = (LinearLayout) view;
        int id = R.id.v_color;
        // Stored as an uncast View. A missing v_color throws NullPointerException naming that ID.
        View v = ViewBindings.findChildViewById(view, id);
        if (v != null) {
            return new ItemChoseColorBinding(root, root, v);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ItemChoseColorBinding inflate(LayoutInflater layoutInflater) {
        return ItemChoseColorBinding.inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup supplies layout parameters during inflation, and addView is called separately so
     * the binding wraps the new row.
     */
    public static ItemChoseColorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.item_chose_color, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return ItemChoseColorBinding.bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
