/*
 * Empty interface; any BaseView implementer can also claim this type.
 */
package com.quavoto.smartlight.mattress.mvp.view

import com.quavoto.smartlight.base.mvp.view.BaseView

interface SceneRecognitionSelectView : BaseView
