/*
 * Bundles dialog, title bar, list item and relay callbacks for many device screens behind one
 * class. The presenter is stored as the shared base type and cast to a concrete screen when a
 * callback fires. For onItemClick and onClick, the type chosen at construction decides the screen.
 * The other four callbacks each always target one fixed screen, whatever the type.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.quavoto.smartlight.base.view.BaseActivityWithPresenter;
import com.quavoto.smartlight.dialog.AverageDialog;
import com.quavoto.smartlight.dialog.HintDialog;
import com.quavoto.smartlight.widgets.TitleBar;

/**
 * Dialog, title bar and list callbacks shared by several device screens; {@code type} picks the screen.
 */
public final class GenericActivityListener implements AverageDialog.TwoListener, HintDialog.LeftListener, TitleBar.BackImageClickListener, TitleBar.RightImageClickListener, OnItemClickListener, HintDialog.ConfirmListener, relay.RelayValueChangeListener {
    /**
     * Must match the concrete class of presenter for the branch it selects; otherwise the cast in
     * that branch throws ClassCastException.
     */
    public final int type;
    /**
     * Stored as the base activity type and downcast per callback.
     */
    public final BaseActivityWithPresenter presenter;

    public GenericActivityListener(BaseActivityWithPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Type 6 handles DeviceTypeActivity list taps; every other type treats the presenter as
        // MeshGroupOtaActivity.
        switch (type) {
            case 6:
                DeviceTypeActivity.itemDeviceTypeClick((DeviceTypeActivity) presenter, adapter, view, position);
                break;
            default:
                MeshGroupOtaActivity.startOtaProcess((MeshGroupOtaActivity) presenter, adapter, view, position);
                break;
        }
    }

    @Override
    public void onClick() {
        // Matched types are 2 to 5, 9 to 12 and 14 to 17. Unmatched values such as 0, 13 or 18
        // reach UnblockLampActivity.submit, so their presenter must be that screen.
        switch (type) {
            case 2:
                BulkDeleteActivity.toContactList((BulkDeleteActivity) presenter);
                break;
            case 3:
                BulkTransActivity.submit((BulkTransActivity) presenter);
                break;
            case 4:
                CurtainControlActivity.settingBtn((CurtainControlActivity) presenter);
                break;
            case 5:
                // Type 5 is the device list's back or home action, not a submit.
                DeviceListActivity.toHomeActivity((DeviceListActivity) presenter);
                break;
            case 9:
                InstallHeightSettingActivity.submit((InstallHeightSettingActivity) presenter);
                break;
            case 10:
                LampDurationSettingActivity.submit((LampDurationSettingActivity) presenter);
                break;
            case 11:
                LightDetectionSettingActivity.submit((LightDetectionSettingActivity) presenter);
                break;
            case 12:
                MasterSlaveActivity.submit((MasterSlaveActivity) presenter);
                break;
            case 14:
                SmartSocketLinkActivity.submit((SmartSocketLinkActivity) presenter);
                break;
            case 15:
                SpeakerDeviceInfoActivity.submit((SpeakerDeviceInfoActivity) presenter);
                break;
            case 16:
                // Type 16 calls publishClick on the speaker music screen instead of submit.
                SpeakerMusicControlActivity.publishClick((SpeakerMusicControlActivity) presenter);
                break;
            case 17:
                TransferGroupActivity.submit((TransferGroupActivity) presenter);
                break;
            default:
                UnblockLampActivity.submit((UnblockLampActivity) presenter);
                break;
        }
    }

    @Override
    public void confirm() {
        // Ignores type; the presenter must be a GoodsPositionProcessActivity whenever this
        // listener is used as a confirm callback.
        GoodsPositionProcessActivity.writeGoods((GoodsPositionProcessActivity) presenter);
    }

    @Override
    public void two() {
        // The image dialog's second action always casts to DeviceInfoActivity and calls toLogout.
        DeviceInfoActivity$imageDialog$2.toLogout((DeviceInfoActivity) presenter);
    }

    @Override
    public void left() {
        // The hint dialog's left button is always routed to GroupProcessActivity's markDialog
        // helper.
        GroupProcessActivity$markDialog$2.markDialog((GroupProcessActivity) presenter);
    }

    @Override
    public void onRelayValueChange(relay.RelayValueModel channel1, relay.RelayValueModel channel2, int groupAddress) {
        // Both relay channel models and the group address go through unchanged; the presenter must
        // be a GroupDetailActivity.
        GroupDetailActivity.startRelayAction((GroupDetailActivity) presenter, channel1, channel2, groupAddress);
    }
}
