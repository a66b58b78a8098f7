/*
 * ResultConsumer that forwards each emitted object, together with the stored OneArgFunction, to
 * one of fourteen static handlers on AddDeviceActivity, AllDeviceSetActivity, DevicesFragment,
 * GroupFragment or SceneFragment, picked by the classId set at construction. Because one class
 * covers many subscriptions, the id passed when subscribing is all that decides which screen
 * receives the result.
 */
package com.quavoto.smartlight.home.ui;

import function.OneArgFunction;

import consumer.ResultConsumer;

public final class ResponseConsumer implements ResultConsumer {
    // 选择要调用的回调
    public final int classId;
    public final OneArgFunction target;

    public ResponseConsumer(OneArgFunction target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.classId) {
            case 0:
                AddDeviceActivity.invokeResponse(this.target, obj);
                break;
            case 1:
                // Id 1 goes to an AllDeviceSetActivity error handler, not a response handler.
                AllDeviceSetActivity.invokeAppQueryUserAdvanceSettingError(this.target, obj);
                break;
            case 2:
                // Ids 2 to 10 all target DevicesFragment; ids 2 and 3 are the first two add-device
                // steps, while the third step is HeartBeatErrorConsumer id 5.
                DevicesFragment.onAddDeviceStepOne(this.target, obj);
                break;
            case 3:
                DevicesFragment.onAddDeviceStepTwo(this.target, obj);
                break;
            case 4:
                DevicesFragment.onSonosDeleteCallback(this.target, obj);
                break;
            case 5:
                DevicesFragment.invokeHeartBeat(this.target, obj);
                break;
            case 6:
                DevicesFragment.invokeErrorCallback(this.target, obj);
                break;
            case 7:
                DevicesFragment.onInitViewObservedOne(this.target, obj);
                break;
            case 8:
                DevicesFragment.invokeLongClickIsAdminMesh(this.target, obj);
                break;
            case 9:
                DevicesFragment.onAppDeleteDeviceEvent(this.target, obj);
                break;
            case 10:
                DevicesFragment.onHeartBeatCallback(this.target, obj);
                break;
            case 11:
                GroupFragment.onAddImageResultAccept(this.target, obj);
                break;
            case 12:
                GroupFragment.onItemMenuResultAccept(this.target, obj);
                break;
            // The default covers id 13 and any unmatched id, sending the object to SceneFragment's
            // heart-beat result handler.
            default:
                SceneFragment.forwardHeartBeatResult(this.target, obj);
                break;
        }
    }
}
