/*
 * Implements b_2 for one l_2 target and an integer choice. On accept it hands the received object
 * to one of thirty static handlers covering speaker authorization, NFC, panel buttons, radar
 * scenes, relays and scene copying. Nothing is returned and no state changes here; the chosen
 * handler does all the work. Indexes are numbered separately from PanelAndRelayActionConsumer, so
 * the same number picks a different handler in each class.
 */
package com.quavoto.smartlight.more.mvp.presenter;

import c8.l_2;
import j7.b_2;

import com.quavoto.smartlight.nfc.ui.NFCActivity;
import com.quavoto.smartlight.panel.presenter.LingHuoPanelBtnNamePresenter;
import com.quavoto.smartlight.panel.presenter.LingHuoPanelBtnPresenter;
import com.quavoto.smartlight.panel.presenter.LingHuoPanelSelectBtnPresenter;
import com.quavoto.smartlight.panel.presenter.MapPresenter;
import com.quavoto.smartlight.panel.presenter.PanelBtnDetailPresenter;
import com.quavoto.smartlight.panel.presenter.PanelSettingNewPresenter;
import com.quavoto.smartlight.radar.presenter.ConstantIIIuminancePresenter;
import com.quavoto.smartlight.radar.presenter.RadarEditIiiuminancePresenter;
import com.quavoto.smartlight.radar.presenter.RadarSceneProcessPresenter;
import com.quavoto.smartlight.radar.presenter.RadarSensingSettingPresenter;
import com.quavoto.smartlight.radar.presenter.RadarSettingPresenter;
import com.quavoto.smartlight.radar.presenter.SmartScenePresenter;
import com.quavoto.smartlight.relay.mvp.presenter.RelayListPresenter;
import com.quavoto.smartlight.relay.mvp.presenter.RelayNotBoundPresenter;
import com.quavoto.smartlight.scene.presenter.CopyScenePresenter;
import com.quavoto.smartlight.scene.presenter.SceneLingHuoPanelPresenter;
import com.quavoto.smartlight.scene.presenter.SceneProcessPresenter;

public final class SpeakerAndPanelActionConsumer implements b_2 {
    /**
     * This is set once in the constructor. Explicit cases cover 0 through 28, and 29 or any other
     * value, negatives too, lands on the default branch.
     */
    public final int actionIndex;
    /**
     * This is handed through untouched as each handler's first argument.
     */
    public final l_2 target;

    public SpeakerAndPanelActionConsumer(l_2 target, int actionIndex) {
        this.actionIndex=actionIndex;
        this.target=target;
    }

    // Forwards the result to the callback handler selected by actionIndex
    @Override
    public final void accept(Object objectArg) {
        // Index 5 routes objectArg to NFCActivity.acceptAppAddResult, and index 23 routes it to
        // RelayListPresenter.acceptUnbindError. In PanelAndRelayActionConsumer, index 5 instead
        // reaches MapPresenter.forwardQueryPanelKeyMap0. The mapping depends purely on case
        // numbers, so changing them alters which handler each existing index reaches.
        switch (actionIndex){
            case 0:
                // No cast or null check is applied to objectArg before forwarding, so interpreting
                // it is left to the handler.
                SpeakerAuthOperatePresenter.dispatchQuerySpeakerAuthURL1(target, objectArg);
                break;
            case 1:SpeakerAuthUnbindPresenter.forwardSyncSpeakerSuccess(target, objectArg);break;
            case 2:SpeakerAuthUnbindPresenter.forwardUnBindSpeakerError(target,objectArg);break;
            case 3:SpeakerListPresenter.forwardSaveSpeakerSuccess(target,objectArg);break;
            case 4:
                // Indexes 4 through 6 each reach a different NFCActivity method. Other classes,
                // such as ConstantIIIuminancePresenter at 13 and 14, also take consecutive
                // indexes.
                NFCActivity.acceptHeartBeatResult(target, objectArg);
                break;
            case 5: NFCActivity.acceptAppAddResult(target, objectArg);break;
            case 6:NFCActivity.acceptGridGroupResult(target,objectArg);break;
            case 7:LingHuoPanelBtnNamePresenter.relayRenameCallback(target, objectArg);break;
            case 8:LingHuoPanelBtnPresenter.relayQueryCallback(target, objectArg);break;
            case 9:LingHuoPanelSelectBtnPresenter.invokeRemoteButtonListCallback(target, objectArg);break;
            case 10:MapPresenter.forwardQueryPanelKeyMap1(target, objectArg);break;
            case 11:PanelBtnDetailPresenter.forwardUpdateRemoteButton0(target,objectArg);break;
            case 12:PanelSettingNewPresenter.forwardQueryRemoteButtonList1(target, objectArg);break;
            case 13:ConstantIIIuminancePresenter.invokeModifySceneEnableSuccess(target, objectArg);break;
            case 14:ConstantIIIuminancePresenter.invokeDeleteSingleSceneError(target, objectArg);break;
            case 15:RadarEditIiiuminancePresenter.invokeDeleteSceneResult(target, objectArg);break;
            case 16:RadarEditIiiuminancePresenter.invokeModifySceneError(target,objectArg);break;
            case 17:RadarSceneProcessPresenter.invokeDeleteSceneResult(target, objectArg);break;
            case 18:RadarSceneProcessPresenter.invokeAddSceneError(target, objectArg);break;
            case 19:RadarSensingSettingPresenter.acceptModifyRKDeviceSuccess(target, objectArg);break;
            case 20:RadarSettingPresenter.acceptModifyRKDeviceFailure(target, objectArg);break;
            case 21:SmartScenePresenter.acceptDeleteSceneSuccess(target,objectArg);break;
            case 22:SmartScenePresenter.acceptModifySceneEnableFailure(target, objectArg);break;
            case 23:RelayListPresenter.acceptUnbindError(target, objectArg);break;
            case 24:RelayNotBoundPresenter.invokeBindOnSuccess(target, objectArg);break;
            case 25:RelayNotBoundPresenter.invokeModifyOnError(target, objectArg);break;
            case 26:CopyScenePresenter.forwardGroupSceneErrorCallback(target, objectArg);break;
            case 27:CopyScenePresenter.forwardRkSceneCallback(target, objectArg);break;
            case 28:SceneLingHuoPanelPresenter.dispatchError(target, objectArg);break;
            // The default handles 29 and all unmatched indexes, so a wrong index still calls
            // SceneProcessPresenter.invokeAddOnSuccess rather than throwing here.
            default:SceneProcessPresenter.invokeAddOnSuccess(target,objectArg);
        }
    }
}
