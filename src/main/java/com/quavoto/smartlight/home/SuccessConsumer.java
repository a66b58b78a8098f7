/*
 * Uses the same dispatch scheme as ActionConsumer with a different table. Each instance stores a
 * case number and a OneArgFunction, and accept hands the function and the accepted object to one
 * static helper picked by that number. The helpers' names include both success and failure or
 * error handlers, so the index alone decides which handler receives a result. Targets span
 * ModifyMeshManager and the home, floor plan, login, gesture and scene, shop control and speaker
 * authorization classes. The index never changes after construction.
 */
package com.quavoto.smartlight.home;

import callback.OneArgFunction;

import com.quavoto.smartlight.home.mvp.presenter.AllDevicePresenter;
import com.quavoto.smartlight.home.mvp.presenter.DevicesPresenter;
import com.quavoto.smartlight.home.mvp.presenter.GroupPresenter;
import com.quavoto.smartlight.home.mvp.presenter.ScenePresenter;
import com.quavoto.smartlight.hotmap.mvp.presenter.FloorPlanPresenter;
import com.quavoto.smartlight.hotmap.ui.FloorPlanActivity;
import com.quavoto.smartlight.hotmap.ui.FloorPlanCompareActivity;
import com.quavoto.smartlight.login.mvp.presenter.ForgetPwdPhonePresenter;
import com.quavoto.smartlight.login.mvp.presenter.ForgetPwdPresenter;
import com.quavoto.smartlight.login.mvp.presenter.LoginPresenter;
import com.quavoto.smartlight.login.mvp.presenter.RegisterPhonePresenter;
import com.quavoto.smartlight.login.mvp.presenter.RegisterPresenter;
import com.quavoto.smartlight.mattress.mvp.presenter.GuestureSettingPresenter;
import com.quavoto.smartlight.mattress.mvp.presenter.SceneRecognitionScenePresenter;
import com.quavoto.smartlight.mattress.mvp.presenter.SceneSettingContentPresenter;
import com.quavoto.smartlight.more.mvp.presenter.EditShopControlPresenter;
import com.quavoto.smartlight.more.mvp.presenter.ShopControlPresenter;
import com.quavoto.smartlight.more.mvp.presenter.SpeakerAuthOperatePresenter;
import com.quavoto.smartlight.more.mvp.presenter.SpeakerAuthStatusPresenter;
import com.quavoto.smartlight.more.mvp.presenter.SpeakerAuthUnbindPresenter;

import consumer.ResultConsumer;

public final class SuccessConsumer implements ResultConsumer {
    /**
     * Fixed branch selector: 0 to 28 map to distinct helpers, and everything else goes to the
     * default branch.
     */
    public final int caseIndex;
    /**
     * Never called here; it is only passed through as the helper's first argument.
     */
    public final OneArgFunction target;

    /**
     * Takes the function before the index. The same index means a different helper here than in
     * ActionConsumer, so the two tables must not be mixed up.
     */
    public SuccessConsumer(OneArgFunction oneArgFunction, int i) {
        this.caseIndex = i;
        this.target = oneArgFunction;
    }

    /**
     * obj is forwarded without inspection, so null or unexpected types are left for the helper to
     * handle.
     */
    @Override
    public final void accept(Object obj) {
        // Exactly one helper runs per call because each branch returns immediately. For instance,
        // index 10 reaches FloorPlanActivity.invokeSuccessCallback and index 27 reaches
        // SpeakerAuthOperatePresenter.dispatchQuerySpeakerAuthURL0.
        switch (this.caseIndex) {
            case 0:
                ModifyMeshManager.invokeAllDeviceCallbackOther(this.target, obj);
                return;
            case 1:
                AllDevicePresenter.dispatchSecond(this.target, obj);
                return;
            case 2:
                DevicesPresenter.relayUpdateSortFailure(this.target, obj);
                return;
            case 3:
                DevicesPresenter.relayGatewayListFailure(this.target, obj);
                return;
            case 4:
                DevicesPresenter.relaySortTypeSuccess(this.target, obj);
                return;
            case 5:
                DevicesPresenter.relaySingleMeshSuccess(this.target, obj);
                return;
            case 6:
                GroupPresenter.dispatchAddGroupFailure(this.target, obj);
                return;
            case 7:
                ScenePresenter.dispatchQueryMapSuccess(this.target, obj);
                return;
            case 8:
                ScenePresenter.dispatchDeleteFailure(this.target, obj);
                return;
            // Indexes 9 to 12 are the only ones routed to floor plan classes: one presenter here
            // and three activity helpers after it.
            case 9:
                FloorPlanPresenter.dispatchHeatMapParamsError(this.target, obj);
                return;
            case 10:
                FloorPlanActivity.invokeSuccessCallback(this.target, obj);
                return;
            case 11:
                FloorPlanCompareActivity.invokeLookRkCallbackAlt(this.target, obj);
                return;
            case 12:
                FloorPlanCompareActivity.invokeUpdateHeatMapCallbackAlt(this.target, obj);
                return;
            case 13:
                ForgetPwdPhonePresenter.dispatchVerifyCodeResult(this.target, obj);
                return;
            case 14:
                ForgetPwdPresenter.dispatchVerifyCodeError(this.target, obj);
                return;
            case 15:
                LoginPresenter.acceptFirst(this.target, obj);
                return;
            case 16:
                RegisterPhonePresenter.acceptVerifyCodeSecond(this.target, obj);
                return;
            case 17:
                RegisterPresenter.acceptRegisterFirst(this.target, obj);
                return;
            case 18:
                GuestureSettingPresenter.invokeModifyRKDeviceSuccess(this.target, obj);
                return;
            case 19:
                GuestureSettingPresenter.invokeQueryRKDeviceError(this.target, obj);
                return;
            case 20:
                SceneRecognitionScenePresenter.forwardRkDeviceSuccess(this.target, obj);
                return;
            case 21:
                SceneRecognitionScenePresenter.forwardRkSceneListError(this.target, obj);
                return;
            case 22:
                SceneRecognitionScenePresenter.forwardModifySceneSuccess(this.target, obj);
                return;
            case 23:
                SceneRecognitionScenePresenter.forwardGroupSceneError(this.target, obj);
                return;
            case 24:
                SceneSettingContentPresenter.invokeQuerySuccess(this.target, obj);
                return;
            case 25:
                EditShopControlPresenter.invokeUpdateShopCallback(this.target, obj);
                return;
            case 26:
                ShopControlPresenter.dispatchAppControlShopSwitch3(this.target, obj);
                return;
            // Indexes 27, 28 and the default branch make up the speaker authorization handlers.
            case 27:
                SpeakerAuthOperatePresenter.dispatchQuerySpeakerAuthURL0(this.target, obj);
                return;
            case 28:
                SpeakerAuthStatusPresenter.dispatchQuerySpeakerAuth1(this.target, obj);
                return;
            // Index 29 and any out-of-range value, negative or above 29, end up at
            // SpeakerAuthUnbindPresenter rather than throwing.
            default:
                SpeakerAuthUnbindPresenter.forwardUnBindSpeakerSuccess(this.target, obj);
                return;
        }
    }
}
