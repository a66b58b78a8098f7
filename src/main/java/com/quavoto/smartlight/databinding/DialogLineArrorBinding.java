/*
 * Binds the dialog_line_arror layout: a Button, three ImageViews, a nested LinearLayout and three
 * TextViews under a LinearLayout root. bind resolves these eight ids in field order, builds the
 * instance when every lookup is non-null, and otherwise throws naming the first missing id.
 * inflate creates the layout, optionally adds it to a parent, then calls bind. getRoot returns the
 * root passed to bind.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavoto.smartlight.R;


public final class DialogLineArrorBinding implements ViewBinding {

    /**
     * Typed as Button despite the Tv suffix. Button extends TextView, so text calls on it still
     * work.
     */
    public final Button confirmTv;

    public final ImageView imgBottom;

    public final ImageView imgTop;

    public final ImageView ivCancel;

    /**
     * A child LinearLayout, distinct from rootView: bind finds it by R.id.rotateLl, whereas the
     * root is the view passed in.
     */
    public final LinearLayout rotateLl;

    private final LinearLayout rootView;

    public final TextView tvSelectDirection;

    public final TextView tvStatus1;

    public final TextView tvStatus2;

    private DialogLineArrorBinding(LinearLayout linearLayout, Button button, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout2, TextView textView, TextView textView2, TextView textView3) {
        this.rootView = linearLayout;
        this.confirmTv = button;
        this.imgBottom = imageView;
        this.imgTop = imageView2;
        this.ivCancel = imageView3;
        this.rotateLl = linearLayout2;
        this.tvSelectDirection = textView;
        this.tvStatus1 = textView2;
        this.tvStatus2 = textView3;
    }

    /**
     * Order is confirmTv, imgBottom, imgTop, ivCancel, rotateLl, tv_select_direction, tv_status1,
     * tv_status2. Example: with tv_status1 absent, six lookups succeed, i is R.id.tv_status1 when
     * null comes back, and that name appears in the exception.
     */
    public static DialogLineArrorBinding bind(View view) {
        int i = R.id.confirmTv;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.imgBottom;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.imgTop;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView2 != null) {
                    i = R.id.ivCancel;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView3 != null) {
                        i = R.id.rotateLl;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                        if (linearLayout != null) {
                            i = R.id.tv_select_direction;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView != null) {
                                i = R.id.tv_status1;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView2 != null) {
                                    i = R.id.tv_status2;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView3 != null) {
                                        // The root cast is the final step, so a non-LinearLayout
                                        // root fails with ClassCastException only after all eight
                                        // children are found.
                                        return new DialogLineArrorBinding((LinearLayout) view, button, imageView, imageView2, imageView3, linearLayout, textView, textView2, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogLineArrorBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing viewGroup with attachToRoot false builds layout parameters for it. The manual
     * addView under z requires the parent to be non-null.
     */
    public static DialogLineArrorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_line_arror, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
