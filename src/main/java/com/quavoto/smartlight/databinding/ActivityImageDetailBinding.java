/*
 * Binds the activity_image_detail layout to typed fields for its ten child views and its
 * LinearLayout root. inflate creates the view tree, can attach it to a parent, and then passes the
 * root to bind. bind resolves every child by id in field order and returns a complete instance, or
 * throws for the first id it cannot find. All fields are final and set once in the private
 * constructor, so a binding never changes which views it refers to.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jaygoo.widget.RangeSeekBar;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.DealFastClickImageView;
import com.quavoto.smartlight.widgets.SelectView;
import com.quavoto.smartlight.widgets.TitleBar;


public final class ActivityImageDetailBinding implements ViewBinding {

    private final LinearLayout rootView;

    /**
     * Typed as the app's DealFastClickImageView, so the cast in bind succeeds only if the view
     * found is of that class or a subclass; reduceImg follows the same rule.
     */
    public final DealFastClickImageView addImg;

    public final LinearLayout adjustLayout;

    public final TextView colorEnhancement;

    public final Button diyBtn;

    public final DealFastClickImageView reduceImg;

    public final ScrollView scrollView;

    /**
     * Held as its concrete RangeSeekBar type, so callers can use that widget's own API without
     * casting.
     */
    public final RangeSeekBar seekLightBar;

    public final SelectView selectView;

    public final TextView testTv;

    public final TitleBar titleBar;

    /**
     * Called only from bind, after all ten lookups have succeeded, so no field of the binding is
     * ever null.
     */
    private ActivityImageDetailBinding(LinearLayout rootView,
            DealFastClickImageView addImg,
            LinearLayout adjustLayout,
            TextView colorEnhancement,
            Button diyBtn,
            DealFastClickImageView reduceImg,
            ScrollView scrollView,
            RangeSeekBar seekLightBar,
            SelectView selectView,
            TextView testTv,
            TitleBar titleBar) {
        this.rootView = rootView;
        this.addImg = addImg;
        this.adjustLayout = adjustLayout;
        this.colorEnhancement = colorEnhancement;
        this.diyBtn = diyBtn;
        this.reduceImg = reduceImg;
        this.scrollView = scrollView;
        this.seekLightBar = seekLightBar;
        this.selectView = selectView;
        this.testTv = testTv;
        this.titleBar = titleBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityImageDetailBinding inflate(LayoutInflater inflater) {
        // Shortcut for the case with no parent: nothing is attached, and the root has no parent
        // layout params.
        return inflate(inflater, null, false);
    }

    public static ActivityImageDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so this code controls attaching itself. When
        // attachToParent is true, parent must not be null, because it is used directly on the next
        // line.
        View root = inflater.inflate(R.layout.activity_image_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityImageDetailBinding bind(View rootView) {
        // Keeps the id of the most recent lookup, so the code after the block knows which view was
        // absent.
        int id;
        // Lookups run from addImg to titleBar, and the first null exits the block. Any views after
        // the missing one are never searched.
        missingId: {
            id = R.id.addImg;
            DealFastClickImageView addImg = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
            if (addImg == null) {
                break missingId;
            }

            id = R.id.adjustLayout;
            LinearLayout adjustLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (adjustLayout == null) {
                break missingId;
            }

            id = R.id.colorEnhancement;
            TextView colorEnhancement = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (colorEnhancement == null) {
                break missingId;
            }

            id = R.id.diyBtn;
            Button diyBtn = (Button) ViewBindings.findChildViewById(rootView, id);
            if (diyBtn == null) {
                break missingId;
            }

            id = R.id.reduceImg;
            DealFastClickImageView reduceImg = (DealFastClickImageView) ViewBindings.findChildViewById(rootView, id);
            if (reduceImg == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.seekLightBar;
            RangeSeekBar seekLightBar = (RangeSeekBar) ViewBindings.findChildViewById(rootView, id);
            if (seekLightBar == null) {
                break missingId;
            }

            id = R.id.selectView;
            SelectView selectView = (SelectView) ViewBindings.findChildViewById(rootView, id);
            if (selectView == null) {
                break missingId;
            }

            id = R.id.testTv;
            TextView testTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (testTv == null) {
                break missingId;
            }

            id = R.id.titleBar;
            TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            // The root must be a LinearLayout. A root of another type throws a ClassCastException
            // here, after every child lookup has passed.
            return new ActivityImageDetailBinding((LinearLayout) rootView, addImg, adjustLayout,
                    colorEnhancement, diyBtn, reduceImg, scrollView, seekLightBar, selectView,
                    testTv, titleBar);
        }
        // For example, if seekLightBar and testTv are both absent, seekLightBar is checked first.
        // The message names seekLightBar, and testTv is never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
