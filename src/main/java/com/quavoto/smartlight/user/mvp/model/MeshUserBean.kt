/*
 * Pairs a MeshUser with an isAdmin flag, which is false unless set.
 */
package com.quavoto.smartlight.user.mvp.model

import com.quavoto.smartlight.base.api.model.MeshUser

data class MeshUserBean(
    var meshUser: MeshUser,
    var isAdmin: Boolean = false
)
