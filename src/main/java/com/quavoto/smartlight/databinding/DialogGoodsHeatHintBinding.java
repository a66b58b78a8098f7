/*
 * Gives typed access to the four TextViews of the dialog_goods_heat_hint layout and to its
 * LinearLayout root. The inflate overloads create that layout and pass its root to bind. bind
 * resolves the children in field order and throws, naming the first absent id, if any lookup
 * returns null, so a built instance has every field set.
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


public final class DialogGoodsHeatHintBinding implements ViewBinding {

    public final TextView cancelTv;

    /**
     * A TextView despite the ll prefix, so LinearLayout methods cannot be called on it.
     */
    public final TextView llCollectionDes;

    private final LinearLayout rootView;

    public final TextView tvGateway;

    public final TextView tvWifi;

    private DialogGoodsHeatHintBinding(LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.rootView = linearLayout;
        this.cancelTv = textView;
        this.llCollectionDes = textView2;
        this.tvGateway = textView3;
        this.tvWifi = textView4;
    }

    public static DialogGoodsHeatHintBinding bind(View view) {
        // The lookup order is cancelTv, ll_collection_des, tv_gateway, tv_wifi. i is reassigned
        // before each lookup, so the exception names whichever of these failed first.
        int i = R.id.cancelTv;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.ll_collection_des;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView2 != null) {
                i = R.id.tv_gateway;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView3 != null) {
                    i = R.id.tv_wifi;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView4 != null) {
                        return new DialogGoodsHeatHintBinding((LinearLayout) view, textView, textView2, textView3, textView4);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static DialogGoodsHeatHintBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * z true requires a non-null viewGroup, because addView is called on it. The one-argument
     * overload passes null with false and so never attaches.
     */
    public static DialogGoodsHeatHintBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.dialog_goods_heat_hint, viewGroup, false);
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
