/*
 * Binds layout_title_bar, whose RelativeLayout root holds three ImageViews, two TextViews and a
 * nested RelativeLayout. Callers inflate through the two overloads or bind an existing tree. bind
 * checks six ids in a fixed order and either returns a holder with every field set or throws
 * naming the first one missing.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;


public final class LayoutTitleBarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final RelativeLayout llRight;

    @NonNull
    public final ImageView rightImageView;

    @NonNull
    public final TextView rightText;

    @NonNull
    public final TextView titleText;

    private LayoutTitleBarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImage,
            @NonNull ImageView closeImage, @NonNull RelativeLayout llRight,
            @NonNull ImageView rightImageView, @NonNull TextView rightText,
            @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.closeImage = closeImage;
        this.llRight = llRight;
        this.rightImageView = rightImageView;
        this.rightText = rightText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, with parent used only for layout parameters. The manual
        // addView then attaches it, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutTitleBarBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the exception below.
        int id;
        // id is reassigned before every lookup, so at the throw it holds exactly the id whose
        // search returned null.
        missingId: {
            id = R.id.backImage;
            ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.closeImage;
            ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeImage == null) {
                break missingId;
            }

            // ll_right is cast to RelativeLayout. The lookup matches descendants of the root,
            // never the root itself.
            id = R.id.ll_right;
            RelativeLayout llRight = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (llRight == null) {
                break missingId;
            }

            id = R.id.rightImageView;
            ImageView rightImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightImageView == null) {
                break missingId;
            }

            id = R.id.rightText;
            TextView rightText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (rightText == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root cast comes after all six lookups, so a root of another type fails with
            // ClassCastException only once every child is present.
            return new LayoutTitleBarBinding((RelativeLayout) rootView, backImage, closeImage,
                    llRight, rightImageView, rightText, titleText);
        }
        // Example: if closeImage and titleText are both absent, the search stops at closeImage, so
        // the message names closeImage's resource and titleText is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
