/*
 * Binds the brightness detail row, a LinearLayout root with a light text and a time-range text.
 * inflate creates the layout and calls bind, which looks up the two text views and wraps them with
 * the root.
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


public final class RcvItemIiiuminanceItemViewBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final TextView tvLight;

    public final TextView tvTimeDuring;

    private RcvItemIiiuminanceItemViewBinding(LinearLayout rootView, TextView tvLight, TextView tvTimeDuring) {
        this.rootView = rootView;
        this.tvLight = tvLight;
        this.tvTimeDuring = tvTimeDuring;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static RcvItemIiiuminanceItemViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only provides layout parameters during inflation. The row is attached afterwards by
     * hand, which needs a non-null parent when attachToParent is true.
     */
    public static RcvItemIiiuminanceItemViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rcv_item_iiiuminance_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RcvItemIiiuminanceItemViewBinding bind(View rootView) {

        int id;
        // id is set before each lookup, so after a break it names the missing view. If tv_light is
        // absent, the block stops there and tv_time_during is never searched.
        missingId:
        {
            id = R.id.tv_light;
            TextView tvLight = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLight == null) {
                break missingId;
            }

            id = R.id.tv_time_during;
            TextView tvTimeDuring = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTimeDuring == null) {
                break missingId;
            }

            return new RcvItemIiiuminanceItemViewBinding((LinearLayout) rootView, tvLight, tvTimeDuring);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
