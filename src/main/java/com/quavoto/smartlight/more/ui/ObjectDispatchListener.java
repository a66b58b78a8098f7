/*
 * Implements four unrelated interfaces with one untyped payload: the creator chooses a kind and a
 * payload, and whichever interface method is invoked casts the payload to the type that method
 * expects. Only the color-picker and back-button methods consult kind; accept and confirm ignore
 * it and always cast the payload to OneArgFunction and to SpeakerAuthUnbindActivity respectively.
 */
package com.quavoto.smartlight.more.ui;

import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.ColorPickerView;
import com.quavoto.smartlight.widgets.TitleBar;

import consumers.ResultConsumer;
import functions.OneArgFunction;

// The payload's type depends on kind; each callback casts it to the owner it was built for.
public final class ObjectDispatchListener implements HintDialog.ConfirmListener, TitleBar.BackImageClickListener, ColorPickerView.OnColorPickerChangerListener, ResultConsumer {
    public final int kind;
    public final Object payload;

    public ObjectDispatchListener(int i, Object obj) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public void accept(Object obj) {
        PersonalInformationActivity.forwardAppUpdateCallback3((OneArgFunction) this.payload, obj);
    }

    @Override // com.quavoto.smartlight.dialog.HintDialog.ConfirmListener
    public void confirm() {
        SpeakerAuthUnbindActivity$unBindDialog$2.confirmUnBind((SpeakerAuthUnbindActivity) this.payload);
    }

    @Override // com.quavoto.smartlight.widgets.ColorPickerView.OnColorPickerChangerListener
    public void onColorPickerChanger(int i, int i2, int i3, int i4) {
        // Kind 4 goes to group control; every other kind goes to PrivaryEnergyActivity. The four
        // picker values are passed on in the same order.
        switch (this.kind) {
            case 4:
                GroupControlActivity.onColorPicked((GroupControlActivity) this.payload, i, i2, i3, i4);
                return;
            default:
                PrivaryEnergyActivity.onColorPickerChange((PrivaryEnergyActivity) this.payload, i, i2, i3, i4);
                return;
        }
    }

    @Override // com.quavoto.smartlight.widgets.TitleBar.BackImageClickListener
    public void onClick() {
        // Kinds 1, 2, 3, 5 and 7 are explicit; kind 4, kind 6 and any other value fall to
        // SpeakerAuthStatusActivity, so for those kinds the payload must be that screen or the
        // cast throws ClassCastException.
        switch (this.kind) {
            case 1:
                EditShopControlActivity.onModifyConfirm((EditShopControlActivity) this.payload);
                return;
            case 2:
                EyeProtectionSettingsActivity.closeAfterSwitchOff((EyeProtectionSettingsActivity) this.payload);
                return;
            case 3:
                GeneralEnergySettingsActivity.onTitleBackClick((GeneralEnergySettingsActivity) this.payload);
                return;
            case 5:
                PersonalInformationActivity.onBackClickFinish((PersonalInformationActivity) this.payload);
                return;
            case 7:
                PowerSettingsActivity.onBackClickFinish((PowerSettingsActivity) this.payload);
                return;
            default:
                SpeakerAuthStatusActivity.closeActivity((SpeakerAuthStatusActivity) this.payload);
                return;
        }
    }
}
