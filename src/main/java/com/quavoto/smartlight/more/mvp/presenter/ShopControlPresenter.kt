/*
 * Loads the list of shops that can be controlled and switches shops on or off, reporting each
 * outcome to a ShopControlView. The switch path builds a mesh switch command and, if asked,
 * broadcasts it over Bluetooth mesh. It then posts the same command to the server as hex, split
 * into dpCode and cfgInfo. Both requests share one CompositeDisposable that detachView disposes.
 * Failure toasts in the switch path depend on whether BLE control was requested and whether the
 * mesh is currently connected.
 */
package com.quavoto.smartlight.more.mvp.presenter

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import com.google.gson.JsonArray
import com.quavoto.lightblesdk.Constant.PageSource
import com.quavoto.lightblesdk.ble.BleMeshManagerImpl
import com.quavoto.lightblesdk.cmd.MeshCommand
import com.quavoto.lightblesdk.util.Arrays
import com.quavoto.loglibrary.CHLogUtils
import com.quavoto.smartlight.R
import com.quavoto.smartlight.base.api.SmartHttp
import com.quavoto.smartlight.base.api.model.bindToastOwner
import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.more.mvp.view.ShopControlView
import com.quavoto.smartlight.utils.MeshAppUtils
import com.quavoto.smartlight.utils.ToastMaker
import io.reactivex.disposables.CompositeDisposable
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap

class ShopControlPresenter(val mView: ShopControlView) : BasePresenter<ShopControlView>(mView) {
    private val TAG = "ShopControlPresenter"
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds every request this presenter starts; once disposed in detachView, requests added later
     * are disposed at once.
     */
    private val httpDisposables = CompositeDisposable()

    /**
     * 查询店铺控制列表
     */
    @SuppressLint("CheckResult")
    fun queryShopControlable() {
        // The view gets data only when the response is successful and carries non-null data; every
        // other outcome calls queryShopControlableFailed, and only unknown-host and timeout errors
        // also show a toast.
        httpDisposables.add(SmartHttp.appQueryShopControllable()
            .subscribe({
                if (it.isSuccess) {
                    if (it.data != null) {
                        mView.queryShopControlableSuccess(it.data!!)
                    } else {
                        mView.queryShopControlableFailed()
                    }
                } else {
                    mView.queryShopControlableFailed()
                }
            }, {
                mView.queryShopControlableFailed()
                if (it is UnknownHostException) {
                    ToastMaker.showMessage(R.string.network_not_connected)
                } else if (it is SocketTimeoutException) {
                    ToastMaker.showMessage(R.string.network_error)
                }
            }))
    }

    @SuppressLint("CheckResult")
    fun appControlShopSwitch(owner: LifecycleOwner, array: JsonArray, isOpen: Boolean, neeBleControl: Boolean) {
        // The same command object goes to the BLE broadcast and, as hex, into the HTTP body.
        val sb = MeshCommand().set(MeshCommand().getSwitch(isOpen))
        val cmdStr = Arrays.bytesToHexString(sb.cmd)!!
        // 首字节作为dpCode，其余作为cfgInfo
        val paramsOpcodeStr = cmdStr.substring(0, 2)
        // Everything after the first byte's two hex characters; for a hex string "0A0B0C", dpCode
        // is "0A" and cfgInfo is "0B0C".
        val paramsCmdStr = cmdStr.substring(2, cmdStr.length)
        val jsonData: HashMap<String, Any> = HashMap()
        jsonData["opCode"] = "DAFF00" //固定值
        jsonData["dpCode"] = paramsOpcodeStr
        jsonData["cfgInfo"] = paramsCmdStr
        jsonData["meshIdList"] = array
        // The BLE send happens before the HTTP request and does not replace it; the server request
        // is always made.
        if (neeBleControl) {
            controlByBle(sb)
        }
        httpDisposables.add(SmartHttp.appControlShopSwitch(jsonData)
            .bindToastOwner(owner)
            .subscribe({
                // A 200 code always reports success to the view first, even if the data later says
                // hasSuccess is false.
                if (it.code == 200) {
                    mView.controlShopSuccess()
                    // hasSuccess is null when data is not a map or the key is missing or not a
                    // Boolean, and null never triggers the failure toast below.
                    val hasSuccess = (it.data as? Map<*, *>)?.get("hasSuccess") as? Boolean
                    CHLogUtils.saveAPPLog(TAG,hasSuccess)
                    if (hasSuccess==false){
                        if(neeBleControl){
                            // With BLE requested and the mesh connected, a server-reported failure
                            // is only logged and not shown, since the BLE broadcast was already
                            // sent.
                            if(!BleMeshManagerImpl.mIsConnected){
                                CHLogUtils.saveAPPLog(TAG,"蓝牙没连接控制失败弹出提示")
                                ToastMaker.showMessage(context?.getString(R.string.str_fail))
                            }
                        }else{
                            CHLogUtils.saveAPPLog(TAG,"走网关控制失败弹出提示")
                            ToastMaker.showMessage(context?.getString(R.string.str_fail))
                        }
                    }
                } else {
                    if(neeBleControl){
                        if(!BleMeshManagerImpl.mIsConnected){
                            val mMessage = it.msg
                            // An empty or null server message shows nothing here.
                            if (mMessage.isNullOrEmpty()) {

                            } else {
                                ToastMaker.showMessage(mMessage)
                            }
                        }
                    }else{
                        // Without BLE control, the server message is shown without checking
                        // whether it is empty.
                        ToastMaker.showMessage(it.msg)
                    }
                    mView.controlShopFailed()
                }
            }, {
                mView.controlShopFailed()
                // Whenever the mesh is connected, network errors are not toasted, whether or not
                // BLE control was requested for this call.
                if(BleMeshManagerImpl.mIsConnected){

                }else {
                    if (it is UnknownHostException) {
                        ToastMaker.showMessage(R.string.network_not_connected)
                    } else if (it is SocketTimeoutException) {
                        ToastMaker.showMessage(R.string.network_error)
                    }
                }
            }))
    }

    /**
     * Passes an empty callback, so any result of the mesh send is ignored.
     */
    fun controlByBle(queryResult: MeshCommand.QueryResult){
        // 0xFFFF：发送给所有节点
        MeshAppUtils.sendData(0xFFFF, PageSource.NORMAL, queryResult, {}, false)
    }

    override fun detachView() {
        // Disposing before super stops pending responses from reaching a detached view.
        httpDisposables.dispose()
        super.detachView()
    }
}
