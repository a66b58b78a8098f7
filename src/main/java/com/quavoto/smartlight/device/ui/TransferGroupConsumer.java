/*
 * Adapts one of three TransferGroupActivity dispatchers to the single accept(Object) method of the
 * interface it implements. It passes the stored callback and the received value through unchanged.
 * Code 0 is for add-device failure, 1 for a create-group heartbeat error, and any other code for a
 * heartbeat error.
 */
package com.quavoto.smartlight.device.ui;

public final class TransferGroupConsumer implements j7.b_2 {
  // selects which callback runs
  public final int action;
  public final c8.l_2 callback;

  public TransferGroupConsumer(c8.l_2 function, int i) {
    this.action = i;
    this.callback = function;
  }

  @Override
  public final void accept(Object obj) {
    switch (this.action) {
      case 0:
        TransferGroupActivity.dispatchAddDeviceFailure(this.callback, obj);
        return;
      case 1:
        TransferGroupActivity.dispatchCreateGroupHeartBeatError(this.callback, obj);
        return;
      default:
        TransferGroupActivity.dispatchHeartBeatError(this.callback, obj);
        return;
    }
  }
}
