/*
 * Binds member_list_item, a RelativeLayout root with two TextViews. The inflate overloads inflate
 * the layout and hand off to bind, which finds accountTv then nameTv. It returns a holder only if
 * both exist, and otherwise throws with the missing id's resource name.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quavoto.smartlight.R;


public final class MemberListItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView accountTv;

    @NonNull
    public final TextView nameTv;

    private MemberListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView accountTv,
            @NonNull TextView nameTv) {
        this.rootView = rootView;
        this.accountTv = accountTv;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MemberListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so parent only sets layout parameters. Attaching is done by
        // addView below, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.member_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MemberListItemBinding bind(@NonNull View rootView) {
        // A missing required view breaks out to the exception below.
        int id;
        missingId: {
            // accountTv is checked first, so if both TextViews are missing the error names
            // accountTv.
            id = R.id.accountTv;
            TextView accountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (accountTv == null) {
                break missingId;
            }

            id = R.id.nameTv;
            TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            // Both lookups succeeded; the root cast to RelativeLayout throws ClassCastException if
            // bind was given a different root type.
            return new MemberListItemBinding((RelativeLayout) rootView, accountTv, nameTv);
        }
        // id still holds whichever lookup returned null, and its resource name becomes part of the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
