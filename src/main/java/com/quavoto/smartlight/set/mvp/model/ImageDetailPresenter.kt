/*
 * Empty model class that extends BaseModel and adds no members of its own.
 */
package com.quavoto.smartlight.set.mvp.model

import com.quavoto.smartlight.base.mvp.model.BaseModel

class ImageDetailPresenter : BaseModel() {

}
