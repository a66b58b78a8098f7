/*
 * Empty model class that takes all of its behaviour from BaseModel.
 */
package com.quavoto.smartlight.more.mvp.model

import com.quavoto.smartlight.base.mvp.model.BaseModel

class MotionModel : BaseModel()
