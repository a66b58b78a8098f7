/*
 * Carries one of twelve deferred actions for activities built on BaseActivityWithPresenter. The
 * constructor stores the activity and a code. run() casts the activity to the concrete screen
 * class the code names and calls that class's static method. Codes 0 to 10 each select one screen,
 * and any other code runs the SpeakerSettingActivity method.
 */
package com.quavoto.smartlight.device.ui;

import com.quavoto.smartlight.base.view.BaseActivityWithPresenter;

public final class PresenterRunnable implements Runnable {
    public final int action;
    /**
     * Its concrete class must match the cast for the code. A mismatch only shows up as
     * ClassCastException when the runnable runs, which can be long after construction if it is
     * posted with a delay.
     */
    public final BaseActivityWithPresenter presenter;

    /**
     * Activity first, code second, like CallbackRunnable and unlike ActionRunnable.
     */
    public PresenterRunnable(BaseActivityWithPresenter presenter, int param) {
        this.action = param;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        switch(this.action) {
            case 0:
                BulkDeleteActivity.onNoReplay((BulkDeleteActivity)this.presenter);
                break;
            case 1:
                ControllerDeviceTypeActivity.onTypeOneTimeout((ControllerDeviceTypeActivity)this.presenter);
                break;
            case 2:
                CurtainControlActivity.updateMaxOpenPx((CurtainControlActivity)this.presenter);
                break;
            case 3:
                CurtainDirectionSettingActivity.onSettingTimeout((CurtainDirectionSettingActivity)this.presenter);
                break;
            case 4:
                DeviceBindRelayActivity.invokeTimeOut((DeviceBindRelayActivity)this.presenter);
                break;
            case 5:
                DeviceTypeActivity.onUpgradeTimeout((DeviceTypeActivity)this.presenter);
                break;
            case 6:
                GroupDetailActivity.onNoReplyTimeout((GroupDetailActivity)this.presenter);
                break;
            case 7:
                GroupProcessActivity.onNoReplyTimeout((GroupProcessActivity)this.presenter);
                break;
            case 8:
                RelayDetailActivity.dispatchResetTimeOut((RelayDetailActivity)this.presenter);
                break;
            case 9:
                SelectAirConditionBranActivity.updateStickyHeader((SelectAirConditionBranActivity)this.presenter);
                break;
            case 10:
                SmartSocketMarkActivity.showMarkFailure((SmartSocketMarkActivity)this.presenter);
                break;
            default:
                SpeakerSettingActivity.finishRelatedActivities((SpeakerSettingActivity)this.presenter);
                break;
        }
    }
}
