// Stand-in for the yuyh ImageSelector library's ISNav (library not served): holds the image loader
// the picker draws its thumbnails with.
package com.yuyh.library.imgsel;

import com.yuyh.library.imgsel.common.ImageLoader;

public final class ISNav {
    private static final ISNav INSTANCE = new ISNav();
    private ImageLoader imageLoader;

    private ISNav() {
    }

    public static ISNav getInstance() {
        return INSTANCE;
    }

    public void init(ImageLoader loader) {
        imageLoader = loader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
