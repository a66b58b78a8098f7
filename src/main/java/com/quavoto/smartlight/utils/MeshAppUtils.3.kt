package com.quavoto.smartlight.utils

import android.graphics.Color
import com.google.gson.Gson
import com.quavoto.lightblesdk.Constant.MeshConstant
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.base.api.model.MeshData
import no.nordicsemi.android.mesh.Group
import no.nordicsemi.android.mesh.MeshNetwork
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode

object MeshAppUtils {
    private val TAG = "MeshAppUtils"

    /**
     * 合并原始 node 与设备端上报的 loadType。
     * 标品节点（loadType==0）：请求侧已带回的 loadType 优先；若无则与本地 mesh 网络中的节点对齐。
     */
    fun buildMeshNodeJsonForUpload(node: MeshData.Node, reportedLoadType: Int?): String {
        val jo = Gson().toJsonTree(node).asJsonObject
        if (node.loadType == 0) {
            // A reported loadType wins over the local mesh node's value, and either one counts
            // only if positive. Nodes whose own loadType is non-zero are sent unchanged.
            val resolved = reportedLoadType?.takeIf { it > 0 }
                ?: BleMeshManagerImpl.getMMeshManagerApi()?.meshNetwork
                    ?.getNode(node.UUID)?.loadType?.takeIf { it > 0 }
            if (resolved != null) {
                jo.addProperty("loadType", resolved)
                CHLogUtils.saveAPPLog(TAG, "meshNode提交补全 loadType=$resolved uuid=${node.UUID}")
            } else {
                // With no positive value found, the key is dropped so the upload leaves loadType
                // out instead of sending 0.
                jo.remove("loadType")
                CHLogUtils.saveAPPLog(TAG, "meshNode提交省略 loadType uuid=${node.UUID}")
            }
        }
        return jo.toString()
    }

    /**
     * 根据 设备的单播地址 获取设备里面的 组类型
     */
    fun findGroupInfo(node: ProvisionedMeshNode?):Group?{
        val subscribedAddress = node?.elements?.get(node?.unicastAddress)?.meshModels?.get(MeshConstant.meshModel.modelId)?.subscribedAddresses
        // 第一个订阅地址与组地址相同的组；无订阅地址时以 -1 比较
        return BleMeshManagerImpl.getMMeshManagerApi()?.meshNetwork?.groups?.firstOrNull { group ->
            val address = group.address
            // Only the first subscription is compared. Mesh group addresses are never -1, so a
            // node with no subscriptions yields null.
            val key = if (subscribedAddress?.isNotEmpty() == true) {
                subscribedAddress[0]
            } else {
                -1
            }
            address == key
        }
    }



    fun findGroupList(node: ProvisionedMeshNode?):List<Group>{
        val stringArrayList = ArrayList<Group>()
        val subscribedAddresses: MutableList<Int>? =
            node?.elements?.get(node?.unicastAddress)?.meshModels?.get(MeshConstant.meshModel.modelId)?.subscribedAddresses
        BleMeshManagerImpl.getMMeshManagerApi()?.meshNetwork?.groups?.forEach { it1 ->
          subscribedAddresses?.forEach {
              // A group is added once per matching subscription, in the network's group order.
              if (it==it1.address){
                  stringArrayList.add(it1)
              }
          }
        }
        return stringArrayList
    }


    /**
     * 生成色轮的 HSB 字符串（每段 4 位十六进制）
     */
    fun generateColorWheel(color:Int):String{
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        val sb  = StringBuilder()
        // Hue is whole degrees (0–359), while saturation and brightness are scaled to 0–1000. Pure
        // red gives 0000, 03e8 and 03e8, so the result is "000003e803e8".
        sb.append(String.format("%04x", hsv[0].toInt()))
        sb.append(String.format("%04x", (hsv[1] * 1000).toInt()))
        sb.append(String.format("%04x", (hsv[2] * 1000).toInt()))
        val rgb = getColorRGB(color)
        val msg ="color=${CHLogUtils.int2hex(rgb)},hsb=${sb.toString()}"
        CHLogUtils.saveAPPLog(TAG,msg)
        return sb.toString()
    }

    // 返回值格式为 HHHHSSSS
    fun generateMeta2ColorHS(color:Int):String{
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        val h = hsv[0].toInt()
        val s = (hsv[1] * 1000).toInt()
        // Pure red gives "0000" + "03e8" = "000003e8".
        val resultH = String.format("%04x", h)
        val resultS = String.format("%04x", s)
        val result = resultH+resultS
        val msg ="color=${CHLogUtils.int2hex(getColorRGB(color))},hs=${result}"
        CHLogUtils.saveAPPLog(TAG,msg)
        return result
    }



    /**
     * 生成灯光颜色的十六进制字符串（6 个字节）
     */
    fun generateMethodLight(r:Int,g:Int,b:Int,c:Int,w:Int,a:Int,w1:Int):String{
        // w1's high nibble moves down two bits and its low nibble moves to the top. For example,
        // w1=0x35 gives 0x0c or 0x50 = 0x5c.
        val mixHigh = (w1 and 0xf0).shr(2)
        val mixLow = (w1 and 0xf).shl(4)
        val mix  = mixHigh or mixLow
    // The mix is added to r, not OR-ed. Fields are written in the order b, g, mix+r, c, w, a, each
    // as two hex digits.
    val color = String.format("%02x", b)+String.format("%02x", g)+String.format("%02x", mix+r)+String.format("%02x", c)+String.format("%02x", w)+String.format("%02x", a)
        return color
    }


    fun getColorRGB(color:Int):IntArray{
        val red = Color.red(color)
        val green = Color.green(color)
        val blue = Color.blue(color)
        return intArrayOf(red,green,blue)
    }

    fun getDeviceGroup(unicastAddress:Int?):Group?{
        val unicastAddress = unicastAddress
        val groupList = BleMeshManagerImpl.getMMeshManagerApi()?.meshNetwork?. groups?.filter {
            // A null address never matches, so null comes back.
            val b = it.address == unicastAddress
            b
        }
        return if (groupList?.isNotEmpty() == true){
            groupList[0]
        }else{
            null
        }
    }


    /**
     *
     * 获取全部poduct信息
     * */
    fun getAllDeviceType():MutableList<ZmjDeviceType>{
        val deviceTypes = mutableListOf<ZmjDeviceType>()
        val network: MeshNetwork? = BleMeshManagerImpl.getMMeshManagerApi()?.meshNetwork
        if (network != null) {
            try {
                for (node in network.nodes) {
                    // The selected provisioner's own node is skipped.
                    if (node.uuid != network.selectedProvisioner.provisionerUuid) {
                        val msg = "本地设备 uuid "+node.uuid
                        CHLogUtils.saveAPPLog(TAG,msg)
                        val deviceTyp = getDeviceType(node)
                        deviceTypes.add(deviceTyp)
                    }
                }
            }catch (e:Exception){
                val msg ="查询设备失败："+e.message
                CHLogUtils.saveAPPLog(TAG,msg)
            }
        }
        return deviceTypes
    }


    /**
     * 获取全部poduct信息
     * */
    fun getAllDeviceNode():MutableList<ProvisionedMeshNode>{
        val deviceTypes = mutableListOf<ProvisionedMeshNode>()
        val network: MeshNetwork? = BleMeshManagerImpl.getMMeshManagerApi()?.meshNetwork
        if (network != null) {
            try {
                for (node in network.nodes) {
                    if (node.uuid != network.selectedProvisioner.provisionerUuid) {
                        val msg = "本地设备 uuid "+node.uuid
                        CHLogUtils.saveAPPLog(TAG,msg)
                        deviceTypes.add(node)
                    }
                }
            }catch (e:Exception){
                val msg ="查询设备失败："+e.message
                CHLogUtils.saveAPPLog(TAG,msg)
            }
        }
        return deviceTypes
    }

}
