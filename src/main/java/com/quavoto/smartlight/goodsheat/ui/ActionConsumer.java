/*
 * Lets one ResultConsumer type serve many callback sites. Each instance carries a case number and
 * a OneArgFunction, and accept passes the received object to one static helper chosen by that
 * number. The number is fixed at construction, so an instance always forwards to the same helper.
 * The helpers live in activities, ModifyMeshManager and presenter classes, and each receives the
 * stored function plus the accepted object. Instances share no state, and the only call order
 * needed is construction before accept.
 */
package com.quavoto.smartlight.goodsheat.ui;

import callback.OneArgFunction;

import com.quavoto.smartlight.home.ModifyMeshManager;
import com.quavoto.smartlight.home.mvp.presenter.AllDevicePresenter;
import com.quavoto.smartlight.home.mvp.presenter.DevicesPresenter;
import com.quavoto.smartlight.home.mvp.presenter.GoodsHeatPresenter;
import com.quavoto.smartlight.home.mvp.presenter.GroupPresenter;
import com.quavoto.smartlight.home.mvp.presenter.ScenePresenter;
import com.quavoto.smartlight.login.mvp.presenter.ForgetPwdPhonePresenter;
import com.quavoto.smartlight.login.mvp.presenter.ForgetPwdPresenter;
import com.quavoto.smartlight.login.mvp.presenter.LoginPresenter;
import com.quavoto.smartlight.login.mvp.presenter.RegisterPresenter;
import com.quavoto.smartlight.mattress.mvp.presenter.GuestureSettingPresenter;
import com.quavoto.smartlight.mattress.mvp.presenter.PassengerFlowStatisticPresenter;
import com.quavoto.smartlight.mattress.mvp.presenter.SceneRecognitionScenePresenter;
import com.quavoto.smartlight.mattress.mvp.presenter.SceneSettingContentPresenter;
import com.quavoto.smartlight.more.mvp.presenter.EditShopControlPresenter;
import com.quavoto.smartlight.more.mvp.presenter.ShopControlPresenter;

import consumer.ResultConsumer;

public final class ActionConsumer implements ResultConsumer {
    /**
     * Selects the branch in accept. The values 0 to 28 each pick their own helper, and every other
     * value, negatives included, falls through to the default.
     */
    public final int caseIndex;
    /**
     * Passed unchanged as the first argument to whichever helper is chosen; this class never
     * invokes it itself.
     */
    public final OneArgFunction target;

    /**
     * Takes the function first and the index second, the reverse of the assignment order. A wrong
     * int does not fail here; it silently routes results to a different helper.
     */
    public ActionConsumer(OneArgFunction oneArgFunction, int i) {
        this.caseIndex = i;
        this.target = oneArgFunction;
    }

    /**
     * Receives the produced result and hands obj on as it is, with no null check or cast, so any
     * type or null handling belongs to the chosen helper.
     */
    @Override
    public final void accept(Object obj) {
        // Each branch returns right after its single call, so exactly one helper runs per accept.
        // For example, an instance built with index 7 forwards to
        // DevicesPresenter.relayUpdateSortSuccess, and one built with 13 forwards to
        // ScenePresenter.dispatchQueryMapFailure.
        switch (this.caseIndex) {
            case 0:
                GroupLampActivity.invokeSuccessCallback(this.target, obj);
                return;
            case 1:
                SingleLampHeatActivity.invokePieChartModelCallback(this.target, obj);
                return;
            case 2:
                SingleLampHeatActivity.invokeBarChartErrorCallback(this.target, obj);
                return;
            case 3:
                ModifyMeshManager.invokeGroupCallback(this.target, obj);
                return;
            case 4:
                ModifyMeshManager.invokeDeleteGroupCallback(this.target, obj);
                return;
            case 5:
                AllDevicePresenter.dispatchFirst(this.target, obj);
                return;
            case 6:
                DevicesPresenter.relaySingleMeshFailure(this.target, obj);
                return;
            case 7:
                DevicesPresenter.relayUpdateSortSuccess(this.target, obj);
                return;
            case 8:
                DevicesPresenter.relayGatewayListSuccess(this.target, obj);
                return;
            case 9:
                DevicesPresenter.relayAllMeshCallback(this.target, obj);
                return;
            case 10:
                GoodsHeatPresenter.dispatchSecond(this.target, obj);
                return;
            case 11:
                GroupPresenter.dispatchAddGroupSuccess(this.target, obj);
                return;
            case 12:
                ScenePresenter.dispatchQueryMapFailure(this.target, obj);
                return;
            case 13:
                ScenePresenter.dispatchRemoteControlFailure(this.target, obj);
                return;
            case 14:
                ForgetPwdPhonePresenter.dispatchResetPwdResult(this.target, obj);
                return;
            case 15:
                ForgetPwdPhonePresenter.dispatchVerifyCodeError(this.target, obj);
                return;
            case 16:
                ForgetPwdPresenter.dispatchResetPwdResult(this.target, obj);
                return;
            case 17:
                LoginPresenter.acceptSecond(this.target, obj);
                return;
            case 18:
                RegisterPresenter.acceptVerifyCodeFirst(this.target, obj);
                return;
            case 19:
                RegisterPresenter.acceptRegisterSecond(this.target, obj);
                return;
            case 20:
                GuestureSettingPresenter.invokeModifyRKDeviceError(this.target, obj);
                return;
            case 21:
                PassengerFlowStatisticPresenter.invokeSuccessHandler(this.target, obj);
                return;
            case 22:
                SceneRecognitionScenePresenter.forwardRkDeviceError(this.target, obj);
                return;
            case 23:
                SceneRecognitionScenePresenter.forwardDeleteSceneSuccess(this.target, obj);
                return;
            case 24:
                SceneRecognitionScenePresenter.forwardModifySceneError(this.target, obj);
                return;
            case 25:
                SceneSettingContentPresenter.invokeDeleteSuccess(this.target, obj);
                return;
            case 26:
                SceneSettingContentPresenter.invokeQueryError(this.target, obj);
                return;
            case 27:
                EditShopControlPresenter.invokeQueryAllShopErrorCallback(this.target, obj);
                return;
            case 28:
                EditShopControlPresenter.invokeUpdateShopErrorCallback(this.target, obj);
                return;
            // Reached for index 29 and for any value outside 0 to 28, so an out-of-range index
            // does not throw but lands in ShopControlPresenter.
            default:
                ShopControlPresenter.dispatchQueryShopControlable0(this.target, obj);
                return;
        }
    }
}
