// Stand-in for the yuyh ImageSelector library's ISListConfig (library not served): the settings
// of the picture list (selection, crop, colours, title), built with its Builder.
package com.yuyh.library.imgsel.config;

import java.io.Serializable;

public final class ISListConfig implements Serializable {
    public boolean multiSelect;
    public boolean rememberSelected;
    public int btnBgColor;
    public int btnTextColor;
    public int statusBarColor;
    public int backResId;
    public String title;
    public int titleColor;
    public int titleBgColor;
    public int aspectX = 1;
    public int aspectY = 1;
    public int outputX = 400;
    public int outputY = 400;
    public boolean needCrop;
    public boolean needCamera = true;
    public int maxNum = 9;

    public static final class Builder {
        private final ISListConfig config = new ISListConfig();

        public Builder multiSelect(boolean v) {
            config.multiSelect = v;
            return this;
        }

        public Builder rememberSelected(boolean v) {
            config.rememberSelected = v;
            return this;
        }

        public Builder btnBgColor(int v) {
            config.btnBgColor = v;
            return this;
        }

        public Builder btnTextColor(int v) {
            config.btnTextColor = v;
            return this;
        }

        public Builder statusBarColor(int v) {
            config.statusBarColor = v;
            return this;
        }

        public Builder backResId(int v) {
            config.backResId = v;
            return this;
        }

        public Builder title(String v) {
            config.title = v;
            return this;
        }

        public Builder titleColor(int v) {
            config.titleColor = v;
            return this;
        }

        public Builder titleBgColor(int v) {
            config.titleBgColor = v;
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            config.aspectX = aspectX;
            config.aspectY = aspectY;
            config.outputX = outputX;
            config.outputY = outputY;
            return this;
        }

        public Builder needCrop(boolean v) {
            config.needCrop = v;
            return this;
        }

        public Builder needCamera(boolean v) {
            config.needCamera = v;
            return this;
        }

        public Builder maxNum(int v) {
            config.maxNum = v;
            return this;
        }

        public ISListConfig build() {
            return config;
        }
    }
}
