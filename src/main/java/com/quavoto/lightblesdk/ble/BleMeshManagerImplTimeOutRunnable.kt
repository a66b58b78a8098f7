/*
 * Singleton callable that posts an OTA timeout failure event on the default EventBus, so it can be
 * passed straight to anything that expects a no-argument action.
 */
package com.quavoto.lightblesdk.ble

import com.quavoto.lightblesdk.bean.EventBusSdkBean

import org.greenrobot.eventbus.EventBus

/**
 * 超时执行方法
 * */
internal object BleMeshManagerImplTimeOutRunnable : () -> Unit {
    override fun invoke() {
        postTimeOutEvent()
    }

    /**
     * Posts a failed OTA status with STATUS_TIME_OUT and -1, tagged with
     * BleMeshManagerImpl.lastSrc.
     */
    fun postTimeOutEvent() {
        // lastSrc is read when the event is posted, so the event carries the source that is
        // current when the timeout fires.
        EventBus.getDefault().post(
            EventBusSdkBean.OTAStatus(
                false,
                0,
                EventBusSdkBean.OTAStatus.STATUS_TIME_OUT,
                BleMeshManagerImpl.lastSrc,
                -1
            )
        )
    }
}
