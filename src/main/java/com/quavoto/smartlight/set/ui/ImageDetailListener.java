/*
 * One object covering four callback roles for ImageDetailActivity: hint-dialog confirm, menu item
 * choice, title bar back and colour enhancement changes. Each callback forwards with the stored
 * activity to a separate static handler, so registering this one instance on all four widgets ties
 * them to that screen.
 */
package com.quavoto.smartlight.set.ui;

import com.quavoto.smartlight.dialog.ColorEnhancementDialog;
import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;
import com.quavoto.smartlight.widgets.popWindow.MenuPopWindow;

public final class ImageDetailListener implements HintDialog.ConfirmListener, MenuPopWindow.MenuItemClickListener, TitleBar.BackImageClickListener, ColorEnhancementDialog.RGBEnhancementListener {
    public final ImageDetailActivity activity;

    public ImageDetailListener(ImageDetailActivity imageDetailActivity) {
        this.activity = imageDetailActivity;
    }

    @Override // com.quavoto.smartlight.dialog.HintDialog.ConfirmListener
    public void confirm() {
        ImageDetailActivity$hintDialog$2.onConfirm(this.activity);
    }

    @Override // com.quavoto.smartlight.widgets.popWindow.MenuPopWindow.MenuItemClickListener
    public void menuItem(int index) {
        ImageDetailActivity.initMenuItem$lambda$6(this.activity, index);
    }

    @Override // com.quavoto.smartlight.widgets.TitleBar.BackImageClickListener
    public void onClick() {
        ImageDetailActivity.initMenuItem$lambda$8$lambda$7(this.activity);
    }

    @Override // com.quavoto.smartlight.dialog.ColorEnhancementDialog.RGBEnhancementListener
    public void RGBChange(int i, int i1, int i2, int i3, int i4) {
        ImageDetailActivity.openColorEnhancementDialog$lambda$14(this.activity, i, i1, i2, i3, i4);
    }
}
