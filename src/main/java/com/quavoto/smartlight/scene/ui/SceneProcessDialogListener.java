/*
 * Bundles four callbacks of the scene process page into one object that holds only the activity:
 * the add-action dialog's second content, a u6.e_2 item event, a menu item pick and the title bar
 * back press. None of them does any work itself. Each forwards its arguments to a static method on
 * SceneProcessActivity or SceneProcessActivity$addActionDialog$2, so behaviour changes belong in
 * those methods.
 */
package com.quavoto.smartlight.scene.ui;

import com.quavoto.smartlight.dialog.SceneAddActionDialog;
import com.quavoto.smartlight.widgets.TitleBar;
import com.quavoto.smartlight.widgets.popWindow.MenuPopWindow;

// 场景流程页面的多个回调
public final class SceneProcessDialogListener implements SceneAddActionDialog.Content2Listener, TitleBar.BackImageClickListener, MenuPopWindow.MenuItemClickListener, u6.e_2 {
    public final SceneProcessActivity activity;

    public SceneProcessDialogListener(SceneProcessActivity activity) {
        this.activity = activity;
    }

    @Override // com.quavoto.smartlight.dialog.SceneAddActionDialog.Content2Listener
    public void content1() {
        SceneProcessActivity$addActionDialog$2.d(this.activity);
    }

    @Override // u6.e_2
    public void e(u6.g_2 item, int i) {
        SceneProcessActivity.q(this.activity, item, i);
    }

    @Override // com.quavoto.smartlight.widgets.popWindow.MenuPopWindow.MenuItemClickListener
    public void menuItem(int i) {
        SceneProcessActivity.n(this.activity, i);
    }

    @Override // com.quavoto.smartlight.widgets.TitleBar.BackImageClickListener
    public void onClick() {
        SceneProcessActivity.w(this.activity);
    }
}
