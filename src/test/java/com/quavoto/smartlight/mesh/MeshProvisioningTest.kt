/*
 * Runs the full add flow for one light with MeshBench.add at unicast 0x0005 and checks the result
 * on both sides. The simulated light must have taken that address. The SDK's mesh network must
 * hold a node with the light's UUID, with app key index 0 added and bound to the vendor model.
 * Exactly one BindNodeSuccess event must have been posted, and it must be for that node.
 */
package com.quavoto.smartlight.mesh

import com.quavoto.lightblesdk.Constant.MeshConstant
import com.quavoto.lightblesdk.bean.EventBusSdkBean
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeshProvisioningTest {
    private val bound = ArrayList<EventBusSdkBean.BindNodeSuccess>()

    @Subscribe
    fun onBindNodeSuccess(event: EventBusSdkBean.BindNodeSuccess) { bound.add(event) }

    @Test
    fun provisioningAddsTheLightAndBindsItsAppKey() {
        MeshBench.start()
        val light = MeshBench.light(1)
        EventBus.getDefault().register(this)
        try {
            MeshBench.add(light, 0x0005)
        } finally {
            EventBus.getDefault().unregister(this)
        }

        assertEquals(0x0005, light.unicastAddress)
        val node = BleMeshManagerImpl.mMeshNetwork!!.getNode(0x0005)!!
        // The node UUID is compared with the light's UUID in upper case.
        assertEquals(light.uuid.toString().uppercase(), node.uuid)
        assertTrue(node.addedAppKeyIndexes.contains(0))
        val vendor = node.elements[node.unicastAddress]!!.meshModels[MeshConstant.meshModel.modelId]!!
        assertTrue(vendor.boundAppKeyIndexes.contains(0))
        assertEquals(1, bound.size)
        assertEquals(0x0005, bound[0].provisionedMeshNode.unicastAddress)
    }
}
