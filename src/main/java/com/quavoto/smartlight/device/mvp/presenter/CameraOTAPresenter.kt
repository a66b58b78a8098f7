package com.quavoto.smartlight.device.mvp.presenter

import com.quavoto.smartlight.base.mvp.presenter.BasePresenter
import com.quavoto.smartlight.device.mvp.view.CameraOTAView

class CameraOTAPresenter(val mView: CameraOTAView): BasePresenter<CameraOTAView>(mView) {
    /**
     * Returns true only when the server version is strictly newer: 1.2.9 vs 1.3.0 gives true,
     * 1.2.3 vs 1.2.3 and 2.0.0 vs 1.9.9 give false. serveVersion must also have at least three
     * numeric parts.
     */
    fun  isHasNewVersion(appVersion:String,serveVersion:String):Boolean{
        var value1 = appVersion.split(".")
        var value2 = serveVersion.split(".")
        //只处理 1 . 0 .  0 的情况
        if (value1.size != 3) return false
        if (value1[0].toInt() == value2[0].toInt()) {
            if (value1[1].toInt() == value2[1].toInt()) {
                if (value1[2].toInt() < value2[2].toInt()){
                    return true
                }
            }else if (value1[1].toInt() < value2[1].toInt()){
                return true
            }
        }else if(value1[0].toInt() < value2[0].toInt()){
            return true
        }
        return false
    }
}
