/*
 * Defers a per-screen callback behind a single Runnable. The constructor stores an integer code
 * and a target object. run() switches on the code, casts the target to the type the chosen static
 * handler takes, and calls that handler. Code and target are fixed at construction, so one
 * instance fires the same handler each time it runs.
 */
package com.quavoto.smartlight.device.ui;

import callbacks.FunctionErrorConsumer;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the handler in run(). Values 0 to 11 each pick a specific screen, and every other
     * value, negatives included, falls to the TransferGroupActivity handler.
     */
    public final int action;
    /**
     * Must match the cast for the chosen code, for example a BulkTransActivity for code 1, or
     * run() throws ClassCastException. A null target passes the cast and reaches the handler as
     * null.
     */
    public final Object target;

    public ActionRunnable(int param, Object target) {
        this.action = param;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                BulkDeleteActivity.onTimeOutRunnable((BulkDeleteActivity) this.target);
                break;
            case 1:
                BulkTransActivity.onNoReplayTimeout((BulkTransActivity) this.target);
                break;
            case 2:
                ControllerDeviceTypeActivity.onTypeZeroTimeout((ControllerDeviceTypeActivity) this.target);
                break;
            case 3:
                DeviceListActivity.handleNoReply((DeviceListActivity) this.target);
                break;
            case 4:
                GoodsPositionProcessActivity.onSendTimeout((GoodsPositionProcessActivity) this.target);
                break;
            case 5:
                GroupProcessActivity.onOperateResultDispatch((GroupProcessActivity) this.target);
                break;
            case 6:
                HuancaiControllerSettingActivity.dismissLoadingLater((HuancaiControllerSettingActivity) this.target);
                break;
            case 7:
                LookPositionActivity.onSendTimeout((LookPositionActivity) this.target);
                break;
            case 8:
                // Code 8 is the only case whose target is not cast to a screen class; it expects a
                // FunctionErrorConsumer.
                MeshGroupOtaActivity.invokeOnMain((FunctionErrorConsumer) this.target);
                break;
            case 9:
                MoreDevicesUpdateActivity$startTimerTask$1.resetUpdateItem((MoreDevicesUpdateActivity) this.target);
                break;
            case 10:
                NewDeviceListActivity.handleNoReplyTimeout((NewDeviceListActivity) this.target);
                break;
            case 11:
                RKDeviceDetailActivity.runResetTimeOutCallback((RKDeviceDetailActivity) this.target);
                break;
            default:
                TransferGroupActivity.forwardReplayTimeout((TransferGroupActivity) this.target);
                break;
        }
    }
}
