/*
 * Binds the fragment_group layout, whose root is a LinearLayout, to six typed view fields: two
 * ImageViews, two TextViews, a RelativeLayout and a SwipeRecyclerView from the com.yanzhenjie
 * library. inflate creates the tree from the layout resource and passes it to bind, and bind can
 * also wrap a tree inflated elsewhere. Either way, the object is built only once every required
 * child has been found, so its public fields are never null.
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

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.quavoto.smartlight.R;


public final class FragmentGroupBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView addImage;
    public final TextView allDeviceHintTv;
    public final RelativeLayout allDeviceLayout;
    public final TextView allDeviceTv;
    public final SwipeRecyclerView groupRecyclerView;
    public final ImageView groupSetImg;

    /**
     * Private, so the only way to get an instance is through bind, which checks each argument for
     * null first.
     */
    private FragmentGroupBinding(
            LinearLayout rootView,
            ImageView addImage,
            TextView allDeviceHintTv,
            RelativeLayout allDeviceLayout,
            TextView allDeviceTv,
            SwipeRecyclerView groupRecyclerView,
            ImageView groupSetImg) {
        this.rootView = rootView;
        this.addImage = addImage;
        this.allDeviceHintTv = allDeviceHintTv;
        this.allDeviceLayout = allDeviceLayout;
        this.allDeviceTv = allDeviceTv;
        this.groupRecyclerView = groupRecyclerView;
        this.groupSetImg = groupSetImg;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent: the root gets no layout params from a container, and nothing is
     * attached.
     */
    public static FragmentGroupBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, since parent.addView is called on it directly.
     */
    public static FragmentGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentGroupBinding bind(View rootView) {
        int id;
        // Lookups run in declaration order and stop at the first miss, so each call reports only
        // one missing id even when several are absent. The label shares its name with the local
        // String declared after the block, which Java allows because labels live in a separate
        // namespace.
        missingId:
        {
            id = R.id.addImage;
            ImageView addImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (addImage == null) {
                break missingId;
            }

            id = R.id.allDeviceHintTv;
            TextView allDeviceHintTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (allDeviceHintTv == null) {
                break missingId;
            }

            id = R.id.allDeviceLayout;
            RelativeLayout allDeviceLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (allDeviceLayout == null) {
                break missingId;
            }

            id = R.id.allDeviceTv;
            TextView allDeviceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (allDeviceTv == null) {
                break missingId;
            }

            id = R.id.groupRecyclerView;
            // The cast needs the view declared under this id to be the library SwipeRecyclerView
            // or a subclass of it. A plain RecyclerView there throws a ClassCastException.
            SwipeRecyclerView groupRecyclerView = (SwipeRecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (groupRecyclerView == null) {
                break missingId;
            }

            id = R.id.groupSetImg;
            ImageView groupSetImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (groupSetImg == null) {
                break missingId;
            }

            return new FragmentGroupBinding((LinearLayout) rootView, addImage, allDeviceHintTv, allDeviceLayout,
                    allDeviceTv, groupRecyclerView, groupSetImg);
        }
        // getResourceName turns the numeric id into its full name of the form package:type/entry,
        // and that name is what appears in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
