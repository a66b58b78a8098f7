/*
 * Serves ColorSelectMeta2Activity as both a pop-up menu item listener and a title bar back-image
 * listener, forwarding each callback to a static handler with the stored activity.
 */
package com.quavoto.smartlight.set.ui;

import com.quavoto.smartlight.widgets.TitleBar;
import com.quavoto.smartlight.widgets.popWindow.MenuPopWindow;

public final class ColorSelectMeta2MenuListener implements MenuPopWindow.MenuItemClickListener, TitleBar.BackImageClickListener {
    public final ColorSelectMeta2Activity activity;

    public ColorSelectMeta2MenuListener(ColorSelectMeta2Activity colorSelectMeta2Activity) {
        this.activity = colorSelectMeta2Activity;
    }

    @Override // com.quavoto.smartlight.widgets.popWindow.MenuPopWindow.MenuItemClickListener
    public void menuItem(int index) {
        ColorSelectMeta2Activity.initListener$lambda$12(this.activity, index);
    }

    @Override // com.quavoto.smartlight.widgets.TitleBar.BackImageClickListener
    public void onClick() {
        ColorSelectMeta2Activity.initListener$lambda$4(this.activity);
    }
}
