/*
 * ResultConsumer that forwards each received object, together with the stored OneArgFunction, to
 * one of five static presenter handlers chosen by classId: 0 and 1 go to DevicesPresenter, 2 goes
 * to GoodsHeatPresenter, and 3 plus any other value go to ScenePresenter.
 */
package com.quavoto.smartlight.home.mvp.presenter;

import function.OneArgFunction;

import consumer.ResultConsumer;

// 订阅结果/错误的回调分发
public final class ListenerConsumer implements ResultConsumer {
    // 选择要调用的回调
    public final int classId;
    public final OneArgFunction target;

    public ListenerConsumer(OneArgFunction target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.classId) {
            case 0:
                DevicesPresenter.relaySortTypeFailure(this.target, obj);
                break;
            case 1:
                DevicesPresenter.relayAllMeshSuccess(this.target, obj);
                break;
            case 2:
                GoodsHeatPresenter.dispatchFirst(this.target, obj);
                break;
            case 3:
                ScenePresenter.dispatchDeleteSuccess(this.target, obj);
                break;
            // Catch-all branch: classId 4, and any value not matched above, negatives included,
            // dispatches the remote-control success handler.
            default:
                ScenePresenter.dispatchRemoteControlSuccess(this.target, obj);
                break;
        }
    }
}
