/*
 * Routes one result object to one of thirty static handlers, chosen by a fixed integer given at
 * construction, and passes the stored function along with it. Each instance acts as a
 * ResultConsumer: whoever creates it picks the route once, and every later accept call takes that
 * same route whatever the result is. Cases 0 through 28 each name a handler, and every other
 * value, including 29 and negatives, falls to the Sonos favorites error handler. The router holds
 * no state beyond its two final fields and does not inspect the result, so null or an object of
 * any type reaches the handler unchanged.
 */
package com.quavoto.smartlight.nfc.ui;

import consumer.ResultConsumer;
import function.OneArgFunction;

import com.quavoto.smartlight.panel.presenter.LingHuoPanelBtnNamePresenter;
import com.quavoto.smartlight.panel.presenter.LingHuoPanelBtnSettingPresenter;
import com.quavoto.smartlight.panel.presenter.LingHuoPanelSelectBtnPresenter;
import com.quavoto.smartlight.panel.presenter.MapPresenter;
import com.quavoto.smartlight.panel.presenter.PanelBtnDetailPresenter;
import com.quavoto.smartlight.panel.presenter.SelectScenePresenter;
import com.quavoto.smartlight.radar.presenter.ConstantIIIuminancePresenter;
import com.quavoto.smartlight.radar.presenter.RadarEditIiiuminancePresenter;
import com.quavoto.smartlight.radar.presenter.RadarSceneProcessPresenter;
import com.quavoto.smartlight.radar.presenter.RadarSensingSettingPresenter;
import com.quavoto.smartlight.radar.presenter.SmartScenePresenter;
import com.quavoto.smartlight.radar.ui.ConstantIIIuminanceActivity;
import com.quavoto.smartlight.radar.ui.EditConstanIIIuminanceActivity;
import com.quavoto.smartlight.radar.ui.RadarSceneProcessActivity;
import com.quavoto.smartlight.radar.ui.SmartSceneActivity;
import com.quavoto.smartlight.relay.mvp.presenter.RelayListPresenter;
import com.quavoto.smartlight.relay.mvp.presenter.RelayNotBoundPresenter;
import com.quavoto.smartlight.scene.presenter.CopyScenePresenter;
import com.quavoto.smartlight.scene.presenter.SceneProcessPresenter;
import com.quavoto.smartlight.scene.presenter.SceneShelfLightPresenter;
import com.quavoto.smartlight.scene.presenter.SceneSonosDetailPresenter;

public final class NfcResultRouter implements ResultConsumer {
    /**
     * Route selector fixed for the life of the instance; a value outside 0 to 28 is not rejected
     * and selects the default route.
     */
    public final int kind;
    /**
     * Handed as the first argument to whichever handler the route selects; it is stored as given,
     * with no null check.
     */
    public final OneArgFunction target;

    /**
     * The target comes before the route number, the reverse of the field order; callers must pass
     * the intended route, for example 7 to reach the scene selection success handler.
     */
    public NfcResultRouter(OneArgFunction target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object result) {
        // The switch runs on every call, but kind is final, so each call from one instance reaches
        // the same handler; every case returns right after its handler, so nothing falls through.
        switch (this.kind) {
            case 0:
                NFCActivity.acceptUnicastResult(this.target, result);
                return;
            case 1:
                LingHuoPanelBtnNamePresenter.relayQueryCallback(this.target, result);
                return;
            case 2:
                LingHuoPanelBtnNamePresenter.relayRenameErrorCallback(this.target, result);
                return;
            case 3:
                LingHuoPanelBtnSettingPresenter.invokeRemoteButtonErrorCallback(this.target, result);
                return;
            case 4:
                LingHuoPanelSelectBtnPresenter.invokeRemoteButtonListErrorCallback(this.target, result);
                return;
            case 5:
                MapPresenter.forwardHandlePanelKeyRelation0(this.target, result);
                return;
            case 6:
                PanelBtnDetailPresenter.forwardUpdateRemoteButton1(this.target, result);
                return;
            case 7:
                SelectScenePresenter.forwardSuccess(this.target, result);
                return;
            case 8:
                ConstantIIIuminancePresenter.invokeModifySceneEnableError(this.target, result);
                return;
            case 9:
                ConstantIIIuminancePresenter.invokeQueryRKSceneListError(this.target, result);
                return;
            case 10:
                RadarEditIiiuminancePresenter.invokeDeleteSceneError(this.target, result);
                return;
            case 11:
                RadarEditIiiuminancePresenter.invokeAddSceneResult(this.target, result);
                return;
            case 12:
                RadarSceneProcessPresenter.invokeDeleteSceneError(this.target, result);
                return;
            case 13:
                RadarSceneProcessPresenter.invokeModifySceneResult(this.target, result);
                return;
            case 14:
                RadarSensingSettingPresenter.acceptModifyRKDeviceFailure(this.target, result);
                return;
            case 15:
                SmartScenePresenter.acceptQuerySceneListSuccess(this.target, result);
                return;
            case 16:
                SmartScenePresenter.acceptDeleteSceneFailure(this.target, result);
                return;
            case 17:
                ConstantIIIuminanceActivity.onHeartBeatSuccess(this.target, result);
                return;
            case 18:
                EditConstanIIIuminanceActivity.invokeHeartBeatNext(this.target, result);
                return;
            case 19:
                RadarSceneProcessActivity.invokeHeartBeatErrorCallback(this.target, result);
                return;
            case 20:
                SmartSceneActivity.invokeErrorCallback(this.target, result);
                return;
            case 21:
                RelayListPresenter.acceptQueryResult(this.target, result);
                return;
            case 22:
                RelayNotBoundPresenter.invokeBindOnError(this.target, result);
                return;
            case 23:
                RelayNotBoundPresenter.invokeQueryOnSuccess(this.target, result);
                return;
            case 24:
                CopyScenePresenter.forwardMapListErrorCallback(this.target, result);
                return;
            case 25:
                CopyScenePresenter.forwardRkSceneErrorCallback(this.target, result);
                return;
            case 26:
                SceneProcessPresenter.invokeModifyOnSuccess(this.target, result);
                return;
            case 27:
                SceneProcessPresenter.invokeAddOnError(this.target, result);
                return;
            case 28:
                SceneShelfLightPresenter.acceptDeviceSuccess(this.target, result);
                return;
            // Reached for 29 and for any value above 28 or below 0, so an unexpected route number
            // lands here without an error.
            default:
                SceneSonosDetailPresenter.acceptFavoritesError(this.target, result);
                return;
        }
    }
}
