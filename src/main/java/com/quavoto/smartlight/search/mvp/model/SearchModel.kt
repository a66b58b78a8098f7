package com.quavoto.smartlight.search.mvp.model

import com.quavoto.smartlight.base.mvp.model.BaseModel

/**
 * Adds nothing to BaseModel; it only gives the search screen its own model type.
 */
class SearchModel : BaseModel() {

}
