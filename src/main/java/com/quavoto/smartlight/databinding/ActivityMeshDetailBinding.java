/*
 * Binds the activity_mesh_detail layout to seven typed descendants under a LinearLayout root.
 * inflate creates the tree, optionally attaches it to a parent, and hands it to bind. bind looks
 * each view up by ID in a fixed order and only builds the binding once all seven are found. Any
 * missing view aborts with an exception that names the first absent ID.
 */
package com.quavoto.smartlight.databinding;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.widgets.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityMeshDetailBinding implements ViewBinding {
    /**
     * Holds the LinearLayout passed to bind, and getRoot returns it with the narrowed type.
     */
    private final LinearLayout rootView;
    public final TextView addMemberCodeTv;
    public final TextView adminAccountTv;
    public final RelativeLayout adminInfoLayout;
    public final Button deleteStoreBtn;
    public final SwipeRecyclerView meshUserRecyclerView;
    public final EditText storeNameEt;
    public final TitleBar titleBar;

    /**
     * Arguments arrive in lookup order, and each is stored unchanged into the matching public
     * field.
     */
    private ActivityMeshDetailBinding(LinearLayout linearLayout, TextView textView, TextView textView2, RelativeLayout relativeLayout, Button button, SwipeRecyclerView swipeRecyclerView, EditText editText, TitleBar titleBar) {
        this.rootView = linearLayout;
        this.addMemberCodeTv = textView;
        this.adminAccountTv = textView2;
        this.adminInfoLayout = relativeLayout;
        this.deleteStoreBtn = button;
        this.meshUserRecyclerView = swipeRecyclerView;
        this.storeNameEt = editText;
        this.titleBar = titleBar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses a null parent with attachToParent false, so addView is never reached.
     */
    public static ActivityMeshDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent is passed to the inflater only for layout params. Attachment is done separately
     * with addView, and only when attachToParent is true, which then requires a non-null
     * viewGroup.
     */
    public static ActivityMeshDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_mesh_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Looks up addMemberCodeTv, adminAccountTv, adminInfoLayout, deleteStoreBtn,
     * meshUserRecyclerView, storeNameEt and titleBar in that order. Each step records its ID in id
     * before the lookup. If, say, adminInfoLayout and titleBar are both missing, control leaves at
     * adminInfoLayout and the message names it. Each cast assumes the layout declares that type
     * under that ID.
     */
    public static ActivityMeshDetailBinding bind(View view) {
        String resourceName;
        int id = R.id.addMemberCodeTv;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.adminAccountTv;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                id = R.id.adminInfoLayout;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                if (relativeLayout != null) {
                    id = R.id.deleteStoreBtn;
                    Button button = (Button) ViewBindings.findChildViewById(view, id);
                    if (button != null) {
                        id = R.id.meshUserRecyclerView;
                        SwipeRecyclerView swipeRecyclerView = (SwipeRecyclerView) ViewBindings.findChildViewById(view, id);
                        if (swipeRecyclerView != null) {
                            id = R.id.storeNameEt;
                            EditText editText = (EditText) ViewBindings.findChildViewById(view, id);
                            if (editText != null) {
                                id = R.id.titleBar;
                                TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(view, id);
                                if (titleBar != null) {
                                    return new ActivityMeshDetailBinding((LinearLayout) view, textView, textView2, relativeLayout, button, swipeRecyclerView, editText, titleBar);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. id names that view, and getResourceName
        // turns it into a readable resource name for the exception text.
        resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
