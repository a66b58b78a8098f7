/*
 * Adds no members, so it mirrors BaseView for presenter typing.
 */
package com.quavoto.smartlight.mattress.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface SceneSettingView : BaseView
