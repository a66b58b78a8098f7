/*
 * Binds the item_more_goods_heat layout, a LinearLayout root, to its single TextView child
 * meshNameTv. inflate creates the tree and passes it to bind, which fails with the missing id's
 * name when meshNameTv is absent.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class ItemMoreGoodsHeatBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final TextView meshNameTv;

    private ItemMoreGoodsHeatBinding(LinearLayout rootView, TextView meshNameTv) {
        this.rootView = rootView;
        this.meshNameTv = meshNameTv;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemMoreGoodsHeatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMoreGoodsHeatBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the call return the row itself. addView below attaches it only
        // when asked, and then the parent must be non-null.
        View root = inflater.inflate(R.layout.item_more_goods_heat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMoreGoodsHeatBinding bind(View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        // With only one child, the block breaks out at most once, and id then always holds
        // R.id.meshNameTv.
        missingId: {
            id = R.id.meshNameTv;
            TextView meshNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (meshNameTv == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ItemMoreGoodsHeatBinding((LinearLayout) rootView, meshNameTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
