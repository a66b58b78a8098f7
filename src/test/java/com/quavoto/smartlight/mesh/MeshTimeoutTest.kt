/*
 * Checks that the mesh manager gives up on a node whose light stops answering after provisioning.
 * The test counts how often the composition-data request reached the light, then checks that the
 * node holds no app key and that no bind success was posted.
 */
package com.quavoto.smartlight.mesh

import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import no.nordicsemi.android.mesh.transport.ConfigCompositionDataGet
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeshTimeoutTest {
    private val bound = ArrayList<EventBusSdkBean.BindNodeSuccess>()

    @Subscribe
    fun onBindNodeSuccess(event: EventBusSdkBean.BindNodeSuccess) { bound.add(event) }

    /** A light that stops answering after provisioning: the composition request is resent twice (6 s apart), then given up. */
    @Test
    fun unansweredCompositionIsResentTwiceThenGivenUp() {
        MeshBench.start()
        val light = MeshBench.light(6)
        val node = MeshBench.provision(light, 0x000C)
        light.answering = false
        // Subscribed only around the request, so the list can hold only bind events posted while
        // it runs.
        EventBus.getDefault().register(this)
        try {
            BleMeshManagerImpl.composistionData(node)
            MeshBench.idle(30)
        } finally {
            // Unregistered in finally, so a failure inside the try cannot leave this instance on
            // the default bus.
            EventBus.getDefault().unregister(this)
        }
        assertEquals(3, light.heard.count { it == ConfigCompositionDataGet.OP_CODE })
        assertTrue(node.addedAppKeyIndexes.isEmpty())
        assertTrue(bound.isEmpty())
    }
}
