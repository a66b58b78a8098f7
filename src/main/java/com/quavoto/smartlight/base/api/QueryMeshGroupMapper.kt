/*
 * Wraps SmartHttp.ensureMeshGroupGroupData as a private function object for mapping
 * HttpModel<MeshGroupModel> responses.
 */
package com.quavoto.smartlight.base.api

import com.quavoto.smartlight.base.api.model.HttpModel
import com.quavoto.smartlight.base.api.model.MeshGroupModel

private object QueryMeshGroupMapper : Function1<HttpModel<MeshGroupModel>, HttpModel<MeshGroupModel>> {
    override fun invoke(httpModel: HttpModel<MeshGroupModel>) : HttpModel<MeshGroupModel> = SmartHttp.ensureMeshGroupGroupData(httpModel)
}
