/*
 * Binds the activity_relay_list layout, whose root is a RelativeLayout, to five typed child views.
 * These are two images, a title text, an empty-state LinearLayout and a SwipeRecyclerView. The
 * inflate overloads end in bind, and bind also accepts an already inflated root. bind looks up the
 * five views in declaration order and throws a NullPointerException naming the first missing id.
 * Because of this, a returned binding always has every field set.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.quavoto.smartlight.R;


public final class ActivityRelayListBinding implements ViewBinding {
    /**
     * Unlike the bindings built on LinearLayout, this root is a RelativeLayout, and getRoot
     * returns it with that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backImage;

    /**
     * This is the SwipeRecyclerView library class, not the plain RecyclerView. A plain
     * RecyclerView under this id fails the cast in bind, because it is not that subclass.
     */
    @NonNull
    public final SwipeRecyclerView deviceRecyclerView;

    /**
     * bind requires this view to be present in the layout, whether or not it is shown at runtime.
     */
    @NonNull
    public final LinearLayout emptyView;

    @NonNull
    public final ImageView rightImageView;

    @NonNull
    public final TextView titleText;

    /**
     * Private and called only from bind, after all five views have been found.
     */
    private ActivityRelayListBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backImage,
                                     @NonNull SwipeRecyclerView deviceRecyclerView,
                                     @NonNull LinearLayout emptyView,
                                     @NonNull ImageView rightImageView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.deviceRecyclerView = deviceRecyclerView;
        this.emptyView = emptyView;
        this.rightImageView = rightImageView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityRelayListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true with a null parent fails at parent.addView.
     */
    @NonNull
    public static ActivityRelayListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root the LayoutParams of that container. false prevents the
        // inflater from attaching it and returning the parent instead of the RelativeLayout root.
        View root = inflater.inflate(R.layout.activity_relay_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityRelayListBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so a missing view can be reported by name.
        int id;
        // Lookups run in field order. Example: if emptyView is missing while backImage and
        // deviceRecyclerView exist, the block exits on the third lookup, and the message names
        // emptyView's id without rightImageView or titleText being checked.
        missingId: {
            id = R.id.backImage;
            ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.deviceRecyclerView;
            // If the view under this id exists but is not a SwipeRecyclerView, the cast throws
            // ClassCastException rather than breaking out.
            SwipeRecyclerView deviceRecyclerView = (SwipeRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (deviceRecyclerView == null) {
                break missingId;
            }

            id = R.id.emptyView;
            LinearLayout emptyView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.rightImageView;
            ImageView rightImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightImageView == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The RelativeLayout cast throws ClassCastException if the layout's root element is
            // another type.
            return new ActivityRelayListBinding((RelativeLayout) rootView, backImage,
                    deviceRecyclerView, emptyView, rightImageView, titleText);
        }
        // Maps the missing id to its package:type/entry name, so the error points at a layout id
        // rather than an integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
