/*
 * One listener object that ColorSelectMeta2Activity can register on three widgets at once: a hint
 * dialog's confirm, the colour picker's change callback and the title bar's right text. Each
 * callback forwards to its own static handler together with the stored activity.
 */
package com.quavoto.smartlight.set.ui;

import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.ColorPickerView;
import com.quavoto.smartlight.widgets.TitleBar;

public final class ColorSelectMeta2Listener implements ColorPickerView.OnColorPickerChangerListener, HintDialog.ConfirmListener, TitleBar.RightTextClickListener {
    public final ColorSelectMeta2Activity activity;

    public ColorSelectMeta2Listener(ColorSelectMeta2Activity colorSelectMeta2Activity) {
        this.activity = colorSelectMeta2Activity;
    }

    @Override // com.quavoto.smartlight.dialog.HintDialog.ConfirmListener
    public void confirm() {
        ColorSelectMeta2Activity.hintDialog_delegate$lambda$3$lambda$2$lambda$1(this.activity);
    }

    @Override // com.quavoto.smartlight.widgets.ColorPickerView.OnColorPickerChangerListener
    public void onColorPickerChanger(int i, int i1, int i2, int i3) {
        ColorSelectMeta2Activity.initListener$lambda$24$lambda$23(this.activity, i, i1, i2, i3);
    }

    @Override // com.quavoto.smartlight.widgets.TitleBar.RightTextClickListener
    public void onClick() {
        ColorSelectMeta2Activity.initListener$lambda$24$lambda$17(this.activity);
    }
}
