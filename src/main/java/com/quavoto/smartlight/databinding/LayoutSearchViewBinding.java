/*
 * Binds layout_search_view, a LinearLayout root with three ImageViews and an EditText. Both
 * inflate overloads inflate the layout and pass the tree to bind, which resolves each child by id
 * and either returns a holder whose fields are all non-null or throws.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;


public final class LayoutSearchViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final ImageView deleteIm;

    @NonNull
    public final EditText searchEt;

    @NonNull
    public final ImageView searchIm;

    private LayoutSearchViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImage,
            @NonNull ImageView deleteIm, @NonNull EditText searchEt,
            @NonNull ImageView searchIm) {
        this.rootView = rootView;
        this.backImage = backImage;
        this.deleteIm = deleteIm;
        this.searchEt = searchEt;
        this.searchIm = searchIm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSearchViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Attaching, if asked for, is done by the explicit
        // addView, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.layout_search_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSearchViewBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the exception below.
        int id;
        missingId: {
            // Each lookup overwrites id before searching, so a break leaves id pointing at the
            // view that was not found.
            id = R.id.backImage;
            ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.deleteIm;
            ImageView deleteIm = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (deleteIm == null) {
                break missingId;
            }

            // searchEt is cast to EditText; a view with this id of another type would throw
            // ClassCastException rather than reach the missing-view path.
            id = R.id.searchEt;
            EditText searchEt = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (searchEt == null) {
                break missingId;
            }

            id = R.id.searchIm;
            ImageView searchIm = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (searchIm == null) {
                break missingId;
            }

            // Reached only when all four children were found; the root cast to LinearLayout
            // happens last.
            return new LayoutSearchViewBinding((LinearLayout) rootView, backImage, deleteIm,
                    searchEt, searchIm);
        }
        // Example: with backImage and deleteIm present but searchEt absent, id equals
        // R.id.searchEt and the message ends with its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
