/*
 * Declares an empty BaseModel subclass for group detail, adding no members.
 */
package com.quavoto.smartlight.device.mvp.model

import com.quavoto.smartlight.base.mvp.model.BaseModel

class GroupDetailModel : BaseModel() {

}
