/*
 * Image loader for the image selector library that hands displayImage to a static CameraActivity
 * handler; it holds no fields, so serializing it carries no state.
 */
package com.quavoto.smartlight.set.ui;

import android.content.Context;
import android.widget.ImageView;

import com.yuyh.library.imgsel.common.ImageLoader;

import java.io.Serializable;

public final class SerializableImageLoader implements ImageLoader, Serializable {
    @Override // com.yuyh.library.imgsel.common.ImageLoader
    public final void displayImage(Context context, String str, ImageView imageView) {
        CameraActivity.imageLoader$lambda$1(context, str, imageView);
    }
}
