/*
 * Acts as a b_2 callback that holds one l_2 target and one integer choice. On accept it forwards
 * the received object to one of thirty static handlers spread over speaker, personal information,
 * panel, radar, relay and scene classes. It returns nothing and holds no other state, so all
 * effects happen inside the chosen handler. Its numbering is separate from
 * SpeakerAndPanelActionConsumer's, where equal indexes reach different handlers.
 */
package com.quavoto.smartlight.more.mvp.presenter;

import c8.l_2;
import j7.b_2;

import com.quavoto.smartlight.more.ui.PersonalInformationActivity;
import com.quavoto.smartlight.panel.presenter.LingHuoPanelBtnNamePresenter;
import com.quavoto.smartlight.panel.presenter.LingHuoPanelBtnPresenter;
import com.quavoto.smartlight.panel.presenter.LingHuoPanelBtnSettingPresenter;
import com.quavoto.smartlight.panel.presenter.MapPresenter;
import com.quavoto.smartlight.panel.presenter.PanelSettingNewPresenter;
import com.quavoto.smartlight.panel.presenter.SelectScenePresenter;
import com.quavoto.smartlight.radar.presenter.ConstantIIIuminancePresenter;
import com.quavoto.smartlight.radar.presenter.RadarEditIiiuminancePresenter;
import com.quavoto.smartlight.radar.presenter.RadarSceneProcessPresenter;
import com.quavoto.smartlight.radar.presenter.RadarSettingPresenter;
import com.quavoto.smartlight.radar.presenter.SmartScenePresenter;
import com.quavoto.smartlight.radar.ui.ConstantIIIuminanceActivity;
import com.quavoto.smartlight.radar.ui.SmartSceneActivity;
import com.quavoto.smartlight.relay.mvp.presenter.RelayListPresenter;
import com.quavoto.smartlight.relay.mvp.presenter.RelayNotBoundPresenter;
import com.quavoto.smartlight.relay.ui.RelayNotBoundActivity;
import com.quavoto.smartlight.relay.ui.RelayUpgradeActivity;
import com.quavoto.smartlight.scene.presenter.CopyScenePresenter;
import com.quavoto.smartlight.scene.presenter.SceneLingHuoPanelPresenter;

public final class PanelAndRelayActionConsumer implements b_2 {
    /**
     * This is fixed at construction and selects the accept branch. Values 0 through 28 map to one
     * case each, and 29 or any other value, negatives included, falls to the default.
     */
    public final int actionIndex;
    /**
     * This is passed unchanged as the first argument to whichever handler runs; this class never
     * inspects it.
     */
    public final l_2 target;

    public PanelAndRelayActionConsumer(l_2 target, int actionIndex) {
        this.actionIndex=actionIndex;
        this.target=target;
    }

    // Forwards the result to the callback handler selected by actionIndex
    @Override
    public final void accept(Object objectArg) {
        // A consumer built with actionIndex 9 sends objectArg to
        // ConstantIIIuminancePresenter.invokeDeleteSingleSceneSuccess, while one built with 21
        // sends it to RelayListPresenter.acceptQueryError. The mapping depends only on case
        // numbers, so renumbering or reordering cases redirects callbacks for any code that
        // constructs consumers with those numbers.
        switch (actionIndex){
            case 0:
                // objectArg is forwarded as a plain Object with no type or null check here, so any
                // cast to a specific result or error type happens inside the handler.
                SpeakerListPresenter.forwardQuerySpeakerError(target, objectArg);
                break;
            case 1:PersonalInformationActivity.forwardReNameHeartBeatCallback0(target, objectArg);break;
            case 2:LingHuoPanelBtnNamePresenter.relayQueryErrorCallback(target, objectArg);break;
            case 3:LingHuoPanelBtnPresenter.relayQueryErrorCallback(target, objectArg);break;
            case 4:LingHuoPanelBtnSettingPresenter.invokeRemoteButtonCallback(target, objectArg);break;
            case 5:MapPresenter.forwardQueryPanelKeyMap0(target, objectArg);break;
            case 6:MapPresenter.forwardHandlePanelKeyRelation1(target, objectArg);break;
            case 7:PanelSettingNewPresenter.forwardQueryRemoteButtonList0(target, objectArg);break;
            case 8:SelectScenePresenter.forwardFailure(target, objectArg);break;
            // Indexes 9 and 10 share ConstantIIIuminancePresenter but reach different methods.
            // Every presenter or activity listed twice in this switch takes a pair of adjacent
            // indexes this way.
            case 9:ConstantIIIuminancePresenter.invokeDeleteSingleSceneSuccess(target, objectArg);break;
            case 10:ConstantIIIuminancePresenter.invokeQueryRKSceneListSuccess(target, objectArg);break;
            case 11:RadarEditIiiuminancePresenter.invokeModifySceneResult(target, objectArg);break;
            case 12:RadarEditIiiuminancePresenter.invokeAddSceneError(target,objectArg);break;
            case 13:RadarSceneProcessPresenter.invokeAddSceneResult(target, objectArg);break;
            case 14:RadarSceneProcessPresenter.invokeModifySceneError(target, objectArg);break;
            case 15:RadarSettingPresenter.acceptModifyRKDeviceSuccess(target, objectArg);break;
            case 16:SmartScenePresenter.acceptQuerySceneListFailure(target, objectArg);break;
            case 17:SmartScenePresenter.acceptModifySceneEnableSuccess(target, objectArg);break;
            case 18:ConstantIIIuminanceActivity.onHeartBeatError(target, objectArg);break;
            case 19:SmartSceneActivity.invokeSuccessCallback(target, objectArg);break;
            case 20:RelayListPresenter.acceptUnbindResult(target, objectArg);break;
            case 21:RelayListPresenter.acceptQueryError(target, objectArg);break;
            case 22:RelayNotBoundPresenter.invokeModifyOnSuccess(target, objectArg);break;
            case 23:RelayNotBoundPresenter.invokeQueryOnError(target, objectArg);break;
            case 24:RelayNotBoundActivity.invokeHeartBeatSuccess(target, objectArg);break;
            case 25:RelayUpgradeActivity.forwardResetProgressErrorCallback(target, objectArg);break;
            case 26:RelayUpgradeActivity.forwardResetProgressCallback(target, objectArg);break;
            case 27:CopyScenePresenter.forwardGroupSceneCallback(target, objectArg);break;
            case 28:CopyScenePresenter.forwardMapListCallback(target, objectArg);break;
            // The default covers index 29 and every unmatched value, so an out-of-range index
            // still dispatches here instead of failing.
            default:SceneLingHuoPanelPresenter.dispatchSuccess4(target, objectArg);
        }
    }
}
