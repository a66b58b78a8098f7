// Stand-in for the yuyh ImageSelector library's ImageLoader (library not served): how the picker
// shows a picture from a path in an ImageView.
package com.yuyh.library.imgsel.common;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
