/*
 * Forwards an asynchronous result to one of thirteen static callbacks spread across scene,
 * settings and user presenters and MeshAppUtils, so one class can stand in for many result
 * handlers. The target and the result pass through untouched, and the mode fixed at construction
 * alone decides the receiver. SceneConsumerDispatcherB covers a companion set of callbacks with
 * its own numbering, so the same mode value means different handlers in the two classes.
 */
package com.quavoto.smartlight.scene.presenter;

import c8.l_2;

import com.quavoto.smartlight.set.mvp.presenter.AiModeListPresenter;
import com.quavoto.smartlight.set.mvp.presenter.AiModeSettingPresenter;
import com.quavoto.smartlight.set.mvp.presenter.LineLampSettingPresenter;
import com.quavoto.smartlight.set.mvp.presenter.ShelfLightPresenter;
import com.quavoto.smartlight.user.mvp.presenter.CreateStorePresenter;
import com.quavoto.smartlight.user.mvp.presenter.TransferMeshAdminPresenter;
import com.quavoto.smartlight.utils.MeshAppUtils;

import j7.b_2;

public final class SceneConsumerDispatcherA implements b_2 {

    /**
     * Passed as the first argument to every callback; no branch here casts it.
     */
    public final l_2 target;

    // Chooses which presenter callback the result is forwarded to
    public final int mode;

    public SceneConsumerDispatcherA(l_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object result) {
        // Modes 0 to 11 each map to one callback; for example, mode 9 delivers the result to
        // CreateStorePresenter.invokeCreateMeshSuccess. Any value from 12 up, or any negative
        // value, reaches MeshAppUtils.acceptQueryResult.
        switch (mode) {
            case 0:
                SceneProcessPresenter.invokeModifyOnError(target, result);
                break;
            case 1:
                SceneRecognisePresenter.acceptSuccess(target, result);
                break;
            case 2:
                SceneShelfLightPresenter.acceptDeviceError(target, result);
                break;
            case 3:
                SceneSonosDetailPresenter.acceptPlaylistsError(target, result);
                break;
            case 4:
                AiModeListPresenter.onModifySceneEnableResult(target, result);
                break;
            case 5:
                AiModeSettingPresenter.onModifyPreviewRKDeviceResult(target, result);
                break;
            case 6:
                LineLampSettingPresenter.acceptQueryRKDevice(target, result);
                break;
            case 7:
                LineLampSettingPresenter.acceptQueryDeviceError(target, result);
                break;
            case 8:
                ShelfLightPresenter.invokeOnError(target, result);
                break;
            case 9:
                CreateStorePresenter.invokeCreateMeshSuccess(target, result);
                break;
            case 10:
                CreateStorePresenter.invokeAddGroupError(target, result);
                break;
            case 11:
                TransferMeshAdminPresenter.dispatchCallbackOne(target, result);
                break;
            default:
                MeshAppUtils.acceptQueryResult(target, result);
                break;
        }
    }
}
