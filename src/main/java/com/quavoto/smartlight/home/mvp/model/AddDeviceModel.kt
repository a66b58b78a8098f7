/*
 * Declares an empty model class that adds nothing to BaseModel.
 */
package com.quavoto.smartlight.home.mvp.model

import com.quavoto.smartlight.base.mvp.model.BaseModel

class AddDeviceModel : BaseModel() {

}
