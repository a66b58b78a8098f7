/*
 * Closes any showing progress dialog, then shows the no-scene-data toast.
 */
package com.quavoto.smartlight.scene.ui

import com.quavoto.smartlight.R
import com.quavoto.smartlight.utils.ToastMaker

internal fun SceneProcessActivity.showNoSceneData() {
    if (progressDialog.isShowing) {
        progressDialog.dismiss()
    }
    ToastMaker.showMessage(getString(R.string.no_scene_data))
}
