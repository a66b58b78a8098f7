/*
 * Routes results from many presenters and activities through one ResultConsumer type. Each
 * ActionDispatcher holds a OneArgFunction and an integer index, both fixed at construction. The
 * accept method passes that function and the incoming value to one static handler picked by the
 * index. The handlers belong to device, goods-heat and base classes. Since both fields are final,
 * a given instance sends every value it receives to the same handler.
 */
package com.quavoto.smartlight.base.mvp.presenter;

import function.OneArgFunction;

import com.quavoto.smartlight.base.view.BaseActivity;
import com.quavoto.smartlight.device.mvp.presenter.DectModeSettingPresenter;
import com.quavoto.smartlight.device.mvp.presenter.DeviceBindRelayPresenter;
import com.quavoto.smartlight.device.mvp.presenter.GoodsHeatPresenter;
import com.quavoto.smartlight.device.mvp.presenter.GroupDetailPresenter;
import com.quavoto.smartlight.device.mvp.presenter.GroupProcessPresenter;
import com.quavoto.smartlight.device.mvp.presenter.GroupSetPresenter;
import com.quavoto.smartlight.device.mvp.presenter.LightAutoAjustPresenter;
import com.quavoto.smartlight.device.mvp.presenter.LightDetectionSettingPresenter;
import com.quavoto.smartlight.device.mvp.presenter.MoreDevicesUpdatePresenter;
import com.quavoto.smartlight.device.mvp.presenter.NoCameraOTAPresenter;
import com.quavoto.smartlight.device.mvp.presenter.OTAPresenter;
import com.quavoto.smartlight.device.mvp.presenter.RKDeviceDetailPresenter;
import com.quavoto.smartlight.device.mvp.presenter.SpeakerDeviceInfoPresenter;
import com.quavoto.smartlight.device.mvp.presenter.SpeakerMusicControlPresenter;
import com.quavoto.smartlight.device.mvp.presenter.SpeakerSettingPresenter;
import com.quavoto.smartlight.device.mvp.presenter.TransferGroupPresenter;
import com.quavoto.smartlight.goodsheat.mvp.presenter.AddMemberPresenter;
import com.quavoto.smartlight.goodsheat.mvp.presenter.GoodsHeatJoinStorePresenter;
import com.quavoto.smartlight.goodsheat.mvp.presenter.GroupDataPresenter;
import com.quavoto.smartlight.goodsheat.mvp.presenter.MemberListPresenter;
import com.quavoto.smartlight.goodsheat.ui.AllLampHeatActivity;
import com.quavoto.smartlight.goodsheat.ui.GoodsLampHeatActivity;
import com.quavoto.smartlight.goodsheat.ui.GoodsNumberActivity;
import com.quavoto.smartlight.goodsheat.ui.GoodsSkuListActivity;

import consumer.ResultConsumer;

// Forwards each consumed value, together with the captured callback, to the handler selected by actionIndex.
public final class ActionDispatcher implements ResultConsumer {
    /**
     * Passed unchanged as the first argument to whichever handler accept selects. This class never
     * invokes it itself, so what happens with it is decided entirely by the chosen handler.
     */
    public final OneArgFunction callback;
    /**
     * Values 0 through 28 each have a branch of their own in accept. Every other value, including
     * negatives and anything above 28, reaches the innermost branch, which acts as the default
     * route.
     */
    public final int actionIndex;

    /**
     * Stores both arguments without any range check. An out-of-range index is therefore not
     * rejected here; it is only resolved at dispatch time, when it falls through to the default
     * handler.
     */
    public ActionDispatcher(OneArgFunction callback, int actionIndex) {
        this.actionIndex = actionIndex;
        this.callback = callback;
    }

    /**
     * Does no work of its own beyond the branch choice. The result, and any exception from the
     * handler, comes straight from the selected static method, which receives the stored callback
     * first and the consumed value second.
     */
    @Override
    public final void accept(Object obj) {
        // After the first two direct tests, the chain is written as nested inequality tests. Each
        // failing test i != k sends control to the else paired with it, so the handler for index k
        // sits in the else that closes that test. That is why the handlers appear in reverse index
        // order further down.
        int i = this.actionIndex;
        // Indexes 0 and 1 are the only ones compared with equality. From index 2 on, an index is
        // matched by failing its inequality test.
        if (i == 0) {
            BasePresenter.onShowTipsWithScale(this.callback, obj);
        } else if (i == 1) {
            BaseActivity.deliverResult(this.callback, obj);
        } else if (i != 2) {
            if (i != 3) {
                if (i != 4) {
                    if (i != 5) {
                        if (i != 6) {
                            if (i != 7) {
                                if (i != 8) {
                                    if (i != 9) {
                                        if (i != 10) {
                                            if (i != 11) {
                                                if (i != 12) {
                                                    if (i != 13) {
                                                        if (i != 14) {
                                                            if (i != 15) {
                                                                if (i != 16) {
                                                                    if (i != 17) {
                                                                        if (i != 18) {
                                                                            if (i != 19) {
                                                                                if (i != 20) {
                                                                                    if (i != 21) {
                                                                                        if (i != 22) {
                                                                                            if (i != 23) {
                                                                                                if (i != 24) {
                                                                                                    if (i != 25) {
                                                                                                        if (i != 26) {
                                                                                                            if (i != 27) {
                                                                                                                if (i != 28) {
                                                                                                                    // Reached only when i matches none of 0 through 28,
                                                                                                                    // for example 29 or -1, because every enclosing
                                                                                                                    // inequality test then holds. This is the only
                                                                                                                    // branch an unlisted index can land in.
                                                                                                                    GoodsSkuListActivity.onUpdateAdminMeshInfo(this.callback, obj);
                                                                                                                } else {
                                                                                                                    // Index 28: every test from 2 through 27 holds, and
                                                                                                                    // i != 28 then fails.
                                                                                                                    GoodsSkuListActivity.onUpdateSkuList(this.callback, obj);
                                                                                                                }
                                                                                                            } else {
                                                                                                                // Index 27.
                                                                                                                GoodsNumberActivity.onUpdateAppId(this.callback, obj);
                                                                                                            }
                                                                                                        } else {
                                                                                                            // Index 26.
                                                                                                            GoodsLampHeatActivity.onViewClickedResult(this.callback, obj);
                                                                                                        }
                                                                                                    } else {
                                                                                                        // Index 25.
                                                                                                        AllLampHeatActivity.deliverResult(this.callback, obj);
                                                                                                    }
                                                                                                } else {
                                                                                                    // Index 24.
                                                                                                    MemberListPresenter.runQueryAllUsersErrorHandler(this.callback, obj);
                                                                                                }
                                                                                            } else {
                                                                                                GroupDataPresenter.deliverResult(this.callback, obj);
                                                                                            }
                                                                                        } else {
                                                                                            GoodsHeatJoinStorePresenter.deliverResult(this.callback, obj);
                                                                                        }
                                                                                    } else {
                                                                                        AddMemberPresenter.deliverResult(this.callback, obj);
                                                                                    }
                                                                                } else {
                                                                                    // Index 20.
                                                                                    TransferGroupPresenter.onQuerySubgroupOnline(this.callback, obj);
                                                                                }
                                                                            } else {
                                                                                SpeakerSettingPresenter.deliverResult(this.callback, obj);
                                                                            }
                                                                        } else {
                                                                            // Index 18. Index 17 sends values to another method
                                                                            // on the same presenter, one branch below.
                                                                            SpeakerMusicControlPresenter.deliverResult(this.callback, obj);
                                                                        }
                                                                    } else {
                                                                        // Index 17.
                                                                        SpeakerMusicControlPresenter.onRequestQueryEqualizer(this.callback, obj);
                                                                    }
                                                                } else {
                                                                    SpeakerDeviceInfoPresenter.deliverResult(this.callback, obj);
                                                                }
                                                            } else {
                                                                // Index 15. Index 14 targets a different
                                                                // RKDeviceDetailPresenter method, so these two
                                                                // neighbouring indexes must not be swapped.
                                                                RKDeviceDetailPresenter.onQueryAppWifiInfo(this.callback, obj);
                                                            }
                                                        } else {
                                                            // Index 14.
                                                            RKDeviceDetailPresenter.deliverResult(this.callback, obj);
                                                        }
                                                    } else {
                                                        // Index 13, as a worked trace: with actionIndex 13,
                                                        // the tests i != 2 through i != 12 all hold and
                                                        // control goes inward. The test i != 13 then fails,
                                                        // so control drops to this else.
                                                        OTAPresenter.onBleOTAError(this.callback, obj);
                                                    }
                                                } else {
                                                    NoCameraOTAPresenter.deliverResult(this.callback, obj);
                                                }
                                            } else {
                                                MoreDevicesUpdatePresenter.deliverResult(this.callback, obj);
                                            }
                                        } else {
                                            // Index 10.
                                            LightDetectionSettingPresenter.onRequestCurrentDateTime(this.callback, obj);
                                        }
                                    } else {
                                        LightAutoAjustPresenter.deliverResult(this.callback, obj);
                                    }
                                } else {
                                    GroupSetPresenter.deliverResult(this.callback, obj);
                                }
                            } else {
                                GroupProcessPresenter.deliverResult(this.callback, obj);
                            }
                        } else {
                            // Index 6.
                            GroupDetailPresenter.onNodeIdConflictError(this.callback, obj);
                        }
                    } else {
                        GoodsHeatPresenter.onRequestCarePopular(this.callback, obj);
                    }
                } else {
                    // Index 4. Index 3 also targets DeviceBindRelayPresenter but calls a different
                    // method.
                    DeviceBindRelayPresenter.onBindFail(this.callback, obj);
                }
            } else {
                // Index 3.
                DeviceBindRelayPresenter.onUpdateBindError(this.callback, obj);
            }
        } else {
            // Index 2, reached as soon as the first inequality test, i != 2, fails.
            DectModeSettingPresenter.deliverResult(this.callback, obj);
        }
    }
}
