package com.quavoto.smartlight.nfc.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

/**
 * NFC页面的视图接口，继承自[BaseView]。
 * */
interface NFCView : BaseView
