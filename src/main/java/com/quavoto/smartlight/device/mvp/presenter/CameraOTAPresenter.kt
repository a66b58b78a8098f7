/*
 * Decides whether a server version string of three dot-separated numbers is newer than the app's
 * version.
 */
package com.quavoto.smartlight.device.mvp.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.CameraOTAView

class CameraOTAPresenter(val mView: CameraOTAView): BasePresenter<CameraOTAView>(mView) {
    /**
     * Compares major, then minor, then patch; for example, "1.2.3" against "1.3.0" has equal
     * majors and 2 < 3, so it returns true. The server string needs at least three numeric parts,
     * or indexing or toInt throws.
     */
    fun  isHasNewVersion(appVersion:String,serveVersion:String):Boolean{
        var appParts = appVersion.split(".")
        var serverParts = serveVersion.split(".")
        //只处理 1 . 0 .  0 的情况
        if (appParts.size != 3) return false
        if (appParts[0].toInt() == serverParts[0].toInt()) {
            if (appParts[1].toInt() == serverParts[1].toInt()) {
                if (appParts[2].toInt() < serverParts[2].toInt()){
                    return true
                }
            }else if (appParts[1].toInt() < serverParts[1].toInt()){
                return true
            }
        }else if(appParts[0].toInt() < serverParts[0].toInt()){
            return true
        }
        // Equal versions, or an app version ahead of the server, fall through to false.
        return false
    }
}
