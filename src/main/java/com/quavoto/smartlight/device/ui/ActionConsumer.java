/*
 * Routes a value delivered through the ValueConsumer interface to one of many static result
 * handlers on the device screens. The handler is picked by an integer fixed when the consumer is
 * built. One class stands in for many small callbacks: the creator passes the ResultCallback that
 * the handler needs plus the case number, and accept later forwards both the callback and the
 * delivered object. No state is kept between calls, so an instance can be reused for repeated
 * deliveries, and each delivery goes to the same handler.
 */
package com.quavoto.smartlight.device.ui;

import callback.ResultCallback;
import consumer.ValueConsumer;

/**
 * Both fields are final and set once in the constructor, then read on each accept.
 */
public final class ActionConsumer implements ValueConsumer {
    /**
     * Numbers 0 to 28 each map to one handler below. Any other value, including negatives or 29
     * and above, falls to the default branch, so a wrong number reaches
     * TransferGroupActivity.onThirdResult instead of failing.
     */
    public final int caseIndex;
    /**
     * Passed as the first argument to every handler. This class does not check it for null, so the
     * handler receives whatever was given.
     */
    public final ResultCallback target;

    /**
     * Takes the callback first and then the index, the reverse of the order the fields are
     * declared in.
     */
    public ActionConsumer(ResultCallback target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    // caseIndex selects the screen that handles the delivered value
    @Override
    public final void accept(Object obj) {
        // Each case returns right after its call, so exactly one handler runs per delivered value.
        switch (caseIndex) {
            case 0:
                // Case 0 goes to RelayDetailActivity$imageProcess$1, while cases 23 to 26 go to
                // RelayDetailActivity itself; these are separate targets.
                com.quavoto.smartlight.device.ui.RelayDetailActivity$imageProcess$1.onResult(target, obj);
                return;
            case 1:
                com.quavoto.smartlight.device.ui.AccountReleaseTimeLimitPermissionActivity.onResult(target, obj);
                return;
            case 2:
                com.quavoto.smartlight.device.ui.BulkDeleteActivity.onResult(target, obj);
                return;
            case 3:
                com.quavoto.smartlight.device.ui.ColorAutoTestActivity.onResult(target, obj);
                return;
            case 4:
                com.quavoto.smartlight.device.ui.DeviceDetailActivity.onResult(target, obj);
                return;
            case 5:
                com.quavoto.smartlight.device.ui.DeviceInfoActivity.onResult(target, obj);
                return;
            case 6:
                // Where one screen owns several handlers they sit on consecutive numbers, e.g.
                // DeviceListActivity uses 6 for onFirstResult and 7 for onSecondResult.
                com.quavoto.smartlight.device.ui.DeviceListActivity.onFirstResult(target, obj);
                return;
            case 7:
                com.quavoto.smartlight.device.ui.DeviceListActivity.onSecondResult(target, obj);
                return;
            case 8:
                com.quavoto.smartlight.device.ui.GoodsHeatActivity.onFirstResult(target, obj);
                return;
            case 9:
                com.quavoto.smartlight.device.ui.GoodsHeatActivity.onSecondResult(target, obj);
                return;
            case 10:
                com.quavoto.smartlight.device.ui.GroupDetailActivity.onFirstResult(target, obj);
                return;
            case 11:
                com.quavoto.smartlight.device.ui.GroupDetailActivity.onSecondResult(target, obj);
                return;
            case 12:
                com.quavoto.smartlight.device.ui.GroupSetActivity.onFirstResult(target, obj);
                return;
            case 13:
                com.quavoto.smartlight.device.ui.GroupSetActivity.onSecondResult(target, obj);
                return;
            case 14:
                com.quavoto.smartlight.device.ui.MasterSlaveActivity.onResult(target, obj);
                return;
            case 15:
                com.quavoto.smartlight.device.ui.MoreDevicesUpdateActivity.onFirstResult(target, obj);
                return;
            case 16:
                com.quavoto.smartlight.device.ui.MoreDevicesUpdateActivity.onSecondResult(target, obj);
                return;
            case 17:
                com.quavoto.smartlight.device.ui.OTAActivity.onResult(target, obj);
                return;
            case 18:
                // RKDeviceDetailActivity takes the widest run, 18 through 22, one number per
                // handler from onFirstResult to onFifthResult.
                com.quavoto.smartlight.device.ui.RKDeviceDetailActivity.onFirstResult(target, obj);
                return;
            case 19:
                com.quavoto.smartlight.device.ui.RKDeviceDetailActivity.onSecondResult(target, obj);
                return;
            case 20:
                com.quavoto.smartlight.device.ui.RKDeviceDetailActivity.onThirdResult(target, obj);
                return;
            case 21:
                com.quavoto.smartlight.device.ui.RKDeviceDetailActivity.onFourthResult(target, obj);
                return;
            case 22:
                com.quavoto.smartlight.device.ui.RKDeviceDetailActivity.onFifthResult(target, obj);
                return;
            case 23:
                com.quavoto.smartlight.device.ui.RelayDetailActivity.onFirstResult(target, obj);
                return;
            case 24:
                com.quavoto.smartlight.device.ui.RelayDetailActivity.onSecondResult(target, obj);
                return;
            case 25:
                com.quavoto.smartlight.device.ui.RelayDetailActivity.onThirdResult(target, obj);
                return;
            case 26:
                com.quavoto.smartlight.device.ui.RelayDetailActivity.onFourthResult(target, obj);
                return;
            case 27:
                com.quavoto.smartlight.device.ui.TransferGroupActivity.onFirstResult(target, obj);
                return;
            case 28:
                com.quavoto.smartlight.device.ui.TransferGroupActivity.onSecondResult(target, obj);
                return;
            // Reached by 29 and by every number outside 0 to 28, so caseIndex -1 and 40 both land
            // here. A new handler needs its own explicit case above this default.
            default:
                com.quavoto.smartlight.device.ui.TransferGroupActivity.onThirdResult(target, obj);
                return;
        }
    }
}
