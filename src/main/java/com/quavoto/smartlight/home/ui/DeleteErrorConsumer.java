/*
 * ResultConsumer that routes each emitted object, together with the stored OneArgFunction, to one
 * of fourteen static handlers spread over AddDeviceActivity, AllDeviceSetActivity, DevicesFragment
 * and SceneFragment. The classId fixed at construction picks the handler, so one class serves many
 * unrelated subscriptions; ids 0 to 12 match a case, and every other value falls to the
 * SceneFragment heart-beat failure handler.
 */
package com.quavoto.smartlight.home.ui;

import function.OneArgFunction;

import consumer.ResultConsumer;

public final class DeleteErrorConsumer implements ResultConsumer {
    // 选择要调用的回调
    public final int classId;
    public final OneArgFunction target;

    public DeleteErrorConsumer(OneArgFunction target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.classId) {
            // Ids 0 to 3 cover AddDeviceActivity's provision, bind, upload and query errors, in
            // that order.
            case 0:
                AddDeviceActivity.invokeProvisionError(this.target, obj);
                break;
            case 1:
                AddDeviceActivity.invokeBindError(this.target, obj);
                break;
            case 2:
                AddDeviceActivity.invokeUploadError(this.target, obj);
                break;
            case 3:
                AddDeviceActivity.invokeQueryError(this.target, obj);
                break;
            case 4:
                AddDeviceActivity$showFlash$2.invokeCallback(this.target, obj);
                break;
            // Id 5 is the only route into AllDeviceSetActivity here; ids 6 to 12 all go to
            // DevicesFragment.
            case 5:
                AllDeviceSetActivity.invokeResetIsAdminMeshSuccess(this.target, obj);
                break;
            case 6:
                DevicesFragment.invokeAddDevice(this.target, obj);
                break;
            case 7:
                DevicesFragment.invokeQueryServeCallback(this.target, obj);
                break;
            case 8:
                DevicesFragment.onDeleteSonosDeviceEvent(this.target, obj);
                break;
            case 9:
                DevicesFragment.onInitViewCallback(this.target, obj);
                break;
            case 10:
                DevicesFragment.onSonosMeshRefreshResult(this.target, obj);
                break;
            case 11:
                DevicesFragment.acceptAdminMeshCheck(this.target, obj);
                break;
            case 12:
                DevicesFragment.invokeResultCallback(this.target, obj);
                break;
            // Reached by id 13 and by any unmatched id, including negatives.
            default:
                SceneFragment.forwardHeartBeatFailure(this.target, obj);
                break;
        }
    }
}
