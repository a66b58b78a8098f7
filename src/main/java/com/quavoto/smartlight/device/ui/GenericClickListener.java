/*
 * Routes view clicks from thirteen device screens through one listener class. The int chosen at
 * construction picks a static handler, and the stored target is cast to the type that handler
 * expects before the clicked view is passed along.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

import com.quavoto.smartlight.databinding.ActivityMeshGroupOtaBinding;

/**
 * Click callbacks shared by several device screens; {@code type} picks the screen.
 */
public final class GenericClickListener implements View.OnClickListener {
    public final int type;
    /**
     * Kept as Object because its type depends on type: usually the screen activity, but a view
     * binding for type 8.
     */
    public final Object target;

    public GenericClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // A type whose target is of the wrong class fails with ClassCastException at click time,
        // not at construction.
        switch (type) {
            case 0:
                AirConditionMatchActivity.airBtnClick((AirConditionMatchActivity) target, v);
                break;
            case 1:
                CameraOTAActivity.clickUpdateFirmwareButton((CameraOTAActivity) target, v);
                break;
            case 2:
                CurtainControlActivity.onClickConfigPosition((CurtainControlActivity) target, v);
                break;
            case 3:
                DeviceBindRelayActivity.startBindOp((DeviceBindRelayActivity) target, v);
                break;
            case 4:
                GroupDetailActivity.initListener((GroupDetailActivity) target, v);
                break;
            case 5:
                LampDurationActivity.saveDuration((LampDurationActivity) target, v);
                break;
            case 6:
                LightDetectionSettingActivity.adjust((LightDetectionSettingActivity) target, v);
                break;
            case 7:
                LookPositionActivity.tryTurn((LookPositionActivity) target, v);
                break;
            case 8:
                // Here the target is the screen's ActivityMeshGroupOtaBinding, not the activity
                // itself.
                MeshGroupOtaActivity.onStartUpdateFirmwareClick((ActivityMeshGroupOtaBinding) target, v);
                break;
            case 9:
                NoCameraOTAActivity.showInsufficientSpaceDialog((NoCameraOTAActivity) target, v);
                break;
            case 10:
                PreviewGoodsPositionActivity.setSelectPosition((PreviewGoodsPositionActivity) target, v);
                break;
            case 11:
                SmartSocketLinkActivity.addDevice((SmartSocketLinkActivity) target, v);
                break;
            // Types 0 to 11 are matched; 12 and every other value call
            // SpeakerDeviceInfoActivity.setting.
            default:
                SpeakerDeviceInfoActivity.setting((SpeakerDeviceInfoActivity) target, v);
                break;
        }
    }
}
