/*
 * Gives typed access to the views of the dialog_goods_heart_select_date layout. Callers either use
 * an inflate overload, which creates the layout and hands its root to bind, or call bind directly
 * on a view already inflated from that layout. bind looks up nine child ids in a fixed order and
 * builds the instance only when every one resolves. The private constructor sets each final field
 * once, so every bound field refers to a view found under the root. getRoot returns the
 * LinearLayout that bind was given.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quavoto.smartlight.R;


public final class DialogGoodsHeartSelectDateBinding implements ViewBinding {

    public final Button btnSure;

    public final FrameLayout framelayout;

    public final ImageView ivClose;

    public final RadioButton rbRecentMonth;

    public final RadioButton rbRecentWeek;

    public final RadioButton rbRecentYear;

    public final RadioGroup rg;

    private final LinearLayout rootView;

    /**
     * Typed as RadioButton despite the tv prefix. Code that treats it as a TextView still works,
     * since RadioButton extends TextView; tvStartTime below is the same.
     */
    public final RadioButton tvEndTime;

    public final RadioButton tvStartTime;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private DialogGoodsHeartSelectDateBinding(LinearLayout linearLayout, Button button, FrameLayout frameLayout, ImageView imageView, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3, RadioGroup radioGroup, RadioButton radioButton4, RadioButton radioButton5) {
        this.rootView = linearLayout;
        this.btnSure = button;
        this.framelayout = frameLayout;
        this.ivClose = imageView;
        this.rbRecentMonth = radioButton;
        this.rbRecentWeek = radioButton2;
        this.rbRecentYear = radioButton3;
        this.rg = radioGroup;
        this.tvEndTime = radioButton4;
        this.tvStartTime = radioButton5;
    }

    public static DialogGoodsHeartSelectDateBinding bind(View view) {
        // i holds the id being looked up at each step, and a failed lookup falls through the
        // nested ifs to the throw below. Example: if rb_recent_week is absent, i has just been set
        // to R.id.rb_recent_week, so the message names it even though the three ids before it were
        // found.
        int i = R.id.btn_sure;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.framelayout;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (frameLayout != null) {
                i = R.id.iv_close;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.rb_recent_month;
                    RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, i);
                    if (radioButton != null) {
                        i = R.id.rb_recent_week;
                        RadioButton radioButton2 = (RadioButton) ViewBindings.findChildViewById(view, i);
                        if (radioButton2 != null) {
                            i = R.id.rb_recent_year;
                            RadioButton radioButton3 = (RadioButton) ViewBindings.findChildViewById(view, i);
                            if (radioButton3 != null) {
                                i = R.id.rg;
                                RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, i);
                                if (radioGroup != null) {
                                    i = R.id.tv_end_time;
                                    RadioButton radioButton4 = (RadioButton) ViewBindings.findChildViewById(view, i);
                                    if (radioButton4 != null) {
                                        i = R.id.tv_start_time;
                                        RadioButton radioButton5 = (RadioButton) ViewBindings.findChildViewById(view, i);
                                        if (radioButton5 != null) {
                                            // The root is cast to LinearLayout after all nine
                                            // lookups. A layout with a different root type
                                            // therefore fails here with ClassCastException, not
                                            // with the missing-view message.
                                            return new DialogGoodsHeartSelectDateBinding((LinearLayout) view, button, frameLayout, imageView, radioButton, radioButton2, radioButton3, radioGroup, radioButton4, radioButton5);
                                        }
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

    public static DialogGoodsHeartSelectDateBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent goes to the inflater with attachToRoot false, so the root's layout parameters are
     * built for that parent; it is then attached by hand when z is true. z true therefore needs a
     * non-null viewGroup. bind runs after the attach, so a failed lookup leaves the view already
     * added to the parent.
     */
    public static DialogGoodsHeartSelectDateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_goods_heart_select_date, viewGroup, false);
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
