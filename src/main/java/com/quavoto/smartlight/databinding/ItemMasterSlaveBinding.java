/*
 * Wraps the item_master_slave layout, a RelativeLayout row with two TextViews and two ImageViews,
 * as one object with a typed field per child. Both inflate overloads build the tree and pass it to
 * bind, and bind also accepts a view inflated elsewhere. The constructor is private and bind calls
 * it only after every lookup succeeds, so each returned instance has all four fields non-null.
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


public final class ItemMasterSlaveBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final TextView deviceNameTv;

    public final ImageView img;

    public final ImageView selectImg;

    public final TextView tvType;

    private ItemMasterSlaveBinding(RelativeLayout rootView, TextView deviceNameTv, ImageView img,
            ImageView selectImg, TextView tvType) {
        this.rootView = rootView;
        this.deviceNameTv = deviceNameTv;
        this.img = img;
        this.selectImg = selectImg;
        this.tvType = tvType;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ItemMasterSlaveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMasterSlaveBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the call returns the item itself and not the
        // parent. The parent only lends its LayoutParams, and addView below does any attaching.
        View root = inflater.inflate(R.layout.item_master_slave, parent, false);
        // A true flag with a null parent fails in addView with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMasterSlaveBinding bind(View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        // Lookups run in field order, and the first one that finds nothing breaks out of this
        // block, so only that id is reported. For example, a layout lacking img never looks up
        // selectImg or tvType.
        missingId: {
            id = R.id.deviceNameTv;
            TextView deviceNameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (deviceNameTv == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.selectImg;
            ImageView selectImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (selectImg == null) {
                break missingId;
            }

            id = R.id.tvType;
            TextView tvType = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            return new ItemMasterSlaveBinding((RelativeLayout) rootView, deviceNameTv, img,
                    selectImg, tvType);
        }
        // Resolves the int id to its full resource name so the message shows which entry is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
