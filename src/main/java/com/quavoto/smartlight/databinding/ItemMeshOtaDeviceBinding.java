/*
 * Binds the item_mesh_ota_device layout, a LinearLayout row, to nine typed fields: four TextViews,
 * two ImageViews, a ProgressBar and two nested containers, a LinearLayout and a RelativeLayout.
 * inflate turns the layout into a view tree and passes it to bind. bind checks each child in turn
 * and builds the object only when all nine are found, so callers never see a partly filled
 * binding.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class ItemMeshOtaDeviceBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the root to it; getRoot returns this same view.
     */
    private final LinearLayout rootView;

    public final TextView deviceNameText;

    public final ImageView ivCheck;

    public final ImageView ivDeviceIcon;

    public final LinearLayout llMiddle;

    public final ProgressBar progressBar;

    public final RelativeLayout rlRight;

    public final TextView tvCurrentVersion;

    public final TextView tvFail;

    public final TextView tvStatus;

    /**
     * Private so that bind is the one place instances come from. It takes views already checked
     * for null, in the same order bind finds them.
     */
    private ItemMeshOtaDeviceBinding(LinearLayout rootView, TextView deviceNameText, ImageView ivCheck,
            ImageView ivDeviceIcon, LinearLayout llMiddle, ProgressBar progressBar,
            RelativeLayout rlRight, TextView tvCurrentVersion, TextView tvFail, TextView tvStatus) {
        this.rootView = rootView;
        this.deviceNameText = deviceNameText;
        this.ivCheck = ivCheck;
        this.ivDeviceIcon = ivDeviceIcon;
        this.llMiddle = llMiddle;
        this.progressBar = progressBar;
        this.rlRight = rlRight;
        this.tvCurrentVersion = tvCurrentVersion;
        this.tvFail = tvFail;
        this.tvStatus = tvStatus;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemMeshOtaDeviceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemMeshOtaDeviceBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies LayoutParams for the root. Passing false keeps the
        // returned view as the row instead of the parent.
        View root = inflater.inflate(R.layout.item_mesh_ota_device, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which then requires a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemMeshOtaDeviceBinding bind(View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported by name.
        int id;
        // Worked case: the layout has deviceNameText, iv_check, iv_device_icon and ll_middle but
        // no progress_bar. The fifth lookup returns null, id stays at R.id.progress_bar, and
        // rl_right through tv_status are never looked up.
        missingId: {
            id = R.id.deviceNameText;
            TextView deviceNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (deviceNameText == null) {
                break missingId;
            }

            id = R.id.iv_check;
            ImageView ivCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.iv_device_icon;
            ImageView ivDeviceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivDeviceIcon == null) {
                break missingId;
            }

            id = R.id.ll_middle;
            LinearLayout llMiddle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llMiddle == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rl_right;
            RelativeLayout rlRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (rlRight == null) {
                break missingId;
            }

            id = R.id.tv_current_version;
            TextView tvCurrentVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCurrentVersion == null) {
                break missingId;
            }

            id = R.id.tv_fail;
            TextView tvFail = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFail == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            // Reached only after all nine lookups returned views. The root cast throws
            // ClassCastException if bind got a view that is not a LinearLayout.
            return new ItemMeshOtaDeviceBinding((LinearLayout) rootView, deviceNameText, ivCheck,
                    ivDeviceIcon, llMiddle, progressBar, rlRight, tvCurrentVersion, tvFail,
                    tvStatus);
        }
        // getResourceName converts the stored id into its name, and the NullPointerException
        // carries that name so the absent view can be found in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
