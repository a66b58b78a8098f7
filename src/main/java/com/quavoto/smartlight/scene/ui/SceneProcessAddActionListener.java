/*
 * Adapts two callbacks for SceneProcessActivity and does no work of its own. The u6.h_2 callback
 * forwards its two items and index to the activity's static t. The add-action dialog's
 * first-content callback forwards to static b on SceneProcessActivity$addActionDialog$2.
 */
package com.quavoto.smartlight.scene.ui;

import com.quavoto.smartlight.dialog.SceneAddActionDialog;

// 添加动作窗口接口回调
public final class SceneProcessAddActionListener implements SceneAddActionDialog.Content1Listener, u6.h_2 {
    public final SceneProcessActivity activity;

    public SceneProcessAddActionListener(SceneProcessActivity activity) {
        this.activity = activity;
    }

    @Override // u6.h_2
    public void a(u6.f_2 first, u6.f_2 second, int i) {
        SceneProcessActivity.t(this.activity, first, second, i);
    }

    @Override // com.quavoto.smartlight.dialog.SceneAddActionDialog.Content1Listener
    public void content1() {
        SceneProcessActivity$addActionDialog$2.b(this.activity);
    }
}
