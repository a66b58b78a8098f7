/*
 * ResultConsumer that hands each emitted object and the stored OneArgFunction to one of thirteen
 * static handlers across AddDeviceActivity, AllDeviceSetActivity, DevicesFragment and
 * GroupFragment, chosen by the classId fixed at construction. The same id always takes the same
 * branch, and ids outside 0 to 11 all reach GroupFragment's item-menu check.
 */
package com.quavoto.smartlight.home.ui;

import function.OneArgFunction;

import consumer.ResultConsumer;

public final class HeartBeatErrorConsumer implements ResultConsumer {
    // 选择要调用的回调
    public final int classId;
    public final OneArgFunction target;

    public HeartBeatErrorConsumer(OneArgFunction target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.classId) {
            // Ids 0 to 2 route AddDeviceActivity's add, connect and check errors.
            case 0:
                AddDeviceActivity.invokeAddError(this.target, obj);
                break;
            case 1:
                AddDeviceActivity.invokeConnectError(this.target, obj);
                break;
            case 2:
                AddDeviceActivity.invokeCheckError(this.target, obj);
                break;
            // Ids 3 and 4 go to AllDeviceSetActivity, one to a success handler and one to an error
            // handler.
            case 3:
                AllDeviceSetActivity.invokeAppQueryUserAdvanceSettingSuccess(this.target, obj);
                break;
            case 4:
                AllDeviceSetActivity.invokeResetIsAdminMeshError(this.target, obj);
                break;
            // Ids 5 to 10 all go to DevicesFragment.
            case 5:
                DevicesFragment.onAddDeviceStepThree(this.target, obj);
                break;
            case 6:
                DevicesFragment.acceptQueryResult(this.target, obj);
                break;
            case 7:
                DevicesFragment.onInitViewObservedTwo(this.target, obj);
                break;
            case 8:
                DevicesFragment.onHeartBeatEvent(this.target, obj);
                break;
            case 9:
                DevicesFragment.onSonosMeshRefreshEvent(this.target, obj);
                break;
            case 10:
                DevicesFragment.onAppDeleteDeviceResult(this.target, obj);
                break;
            // Id 11 and the default both land in GroupFragment, for the add-image and item-menu
            // checks respectively.
            case 11:
                GroupFragment.onAddImageCheckAccept(this.target, obj);
                break;
            default:
                GroupFragment.onItemMenuCheckAccept(this.target, obj);
                break;
        }
    }
}
