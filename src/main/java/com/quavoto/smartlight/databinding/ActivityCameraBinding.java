/*
 * Binds the camera preview, four image views and a text view of the activity_camera layout to
 * final fields. inflate produces the view tree and passes it to bind, which resolves the six
 * children in a fixed order. The object is built only if all six are found; otherwise a
 * NullPointerException names the first missing ID. getRoot hands back the LinearLayout the tree
 * was inflated from.
 */
package com.quavoto.smartlight.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import com.quavoto.smartlight.R;


public final class ActivityCameraBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * The PreviewView surface; the binding only holds this reference and starts no camera use
     * itself.
     */
    public final PreviewView camera;

    public final ImageView closeImage;

    public final ImageView colorImg;

    public final TextView colorTv;

    public final ImageView selectImg;

    public final ImageView shutImg;

    private ActivityCameraBinding(LinearLayout rootView, PreviewView camera,
            ImageView closeImage, ImageView colorImg, TextView colorTv, ImageView selectImg,
            ImageView shutImg) {
        this.rootView = rootView;
        this.camera = camera;
        this.closeImage = closeImage;
        this.colorImg = colorImg;
        this.colorTv = colorTv;
        this.selectImg = selectImg;
        this.shutImg = shutImg;
    }

    /**
     * Each lookup runs only if the one before it succeeded, and id is updated first, so the
     * failing ID is what reaches getResourceName. Example: with camera and closeImage present but
     * colorImg absent, the third check fails and the message names colorImg.
     */
    public static ActivityCameraBinding bind(View view) {
        int id = R.id.camera;
        PreviewView previewView = (PreviewView)ViewBindings.findChildViewById(view, id);
        if (previewView != null) {
            id = R.id.closeImage;
            ImageView imageView1 = (ImageView)ViewBindings.findChildViewById(view, id);
            if (imageView1 != null) {
                id = R.id.colorImg;
                ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, id);
                if (imageView2 != null) {
                    id = R.id.colorTv;
                    TextView textView = (TextView)ViewBindings.findChildViewById(view, id);
                    if (textView != null) {
                        id = R.id.selectImg;
                        ImageView imageView3 = (ImageView)ViewBindings.findChildViewById(view, id);
                        if (imageView3 != null) {
                            id = R.id.shutImg;
                            ImageView imageView4 = (ImageView)ViewBindings.findChildViewById(view, id);
                            // The root is cast to LinearLayout, so a layout whose top element is
                            // another type fails here with a ClassCastException even though every
                            // child was found.
                            if (imageView4 != null)
                                return new ActivityCameraBinding((LinearLayout)view, previewView, imageView1, imageView2, textView, imageView3, imageView4);
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static ActivityCameraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityCameraBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that the returned view is the layout root; attaching afterwards
        // needs a non-null parent.
        View view = inflater.inflate(R.layout.activity_camera, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
