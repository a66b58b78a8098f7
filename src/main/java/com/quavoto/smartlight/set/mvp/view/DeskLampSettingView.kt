/*
 * Names a view type that adds no members to BaseView.
 */
package com.quavoto.smartlight.set.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface DeskLampSettingView:BaseView
