/*
 * Forwards a result to one of eleven static callbacks on scene and settings presenters and
 * MeshAppUtils, picked by the mode set at construction. Its numbering is independent of
 * SceneConsumerDispatcherA's. For example, mode 1 here means
 * SceneSonosDetailPresenter.acceptFavoritesResult, while in A it means
 * SceneRecognisePresenter.acceptSuccess.
 */
package com.quavoto.smartlight.scene.presenter;

import c8.l_2;

import com.quavoto.smartlight.set.mvp.presenter.AiModeListPresenter;
import com.quavoto.smartlight.set.mvp.presenter.AiModeSettingPresenter;
import com.quavoto.smartlight.set.mvp.presenter.LineLampSettingPresenter;
import com.quavoto.smartlight.set.mvp.presenter.ShelfLightPresenter;
import com.quavoto.smartlight.utils.MeshAppUtils;

import j7.b_2;

public final class SceneConsumerDispatcherB implements b_2 {

    /**
     * Handed unchanged as the first argument to whichever callback the mode selects.
     */
    public final l_2 target;

    // Chooses which presenter callback the result is forwarded to
    public final int mode;

    public SceneConsumerDispatcherB(l_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object result) {
        // Modes 0 to 9 each have a case. Mode 10 and every other unlisted value, negatives
        // included, deliver the result to MeshAppUtils.acceptQueryFailure, so adding a callback
        // means adding a new case above default.
        switch (mode) {
            case 0:
                SceneRecognisePresenter.acceptFailure(target, result);
                break;
            case 1:
                SceneSonosDetailPresenter.acceptFavoritesResult(target, result);
                break;
            case 2:
                SceneSonosDetailPresenter.acceptPlaylistsResult(target, result);
                break;
            case 3:
                AiModeListPresenter.onQueryRKSceneListError(target, result);
                break;
            case 4:
                AiModeListPresenter.onModifySceneEnableError(target, result);
                break;
            case 5:
                AiModeSettingPresenter.onModifySceneInformationResult(target, result);
                break;
            case 6:
                LineLampSettingPresenter.acceptQueryRKDeviceError(target, result);
                break;
            case 7:
                LineLampSettingPresenter.acceptModifyRKDevice(target, result);
                break;
            case 8:
                ShelfLightPresenter.invokeOnSuccess(target, result);
                break;
            case 9:
                MeshAppUtils.acceptControlResult(target, result);
                break;
            default:
                MeshAppUtils.acceptQueryFailure(target, result);
                break;
        }
    }
}
