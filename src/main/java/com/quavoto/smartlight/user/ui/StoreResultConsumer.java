/*
 * Hands a value delivered through accept, together with the callback stored at construction, to
 * one of eight static forwarders on five activities. The stored integer chooses which forwarder
 * runs.
 */
package com.quavoto.smartlight.user.ui;

public final class StoreResultConsumer implements j7.b_2 {
    public final int caseId;
    public final c8.l_2 callback;

    @Override
    public final void accept(Object obj) {
        int i = this.caseId;
        c8.l_2 oneArgFunction = this.callback;
        // Ids 0 to 6 have explicit branches. Any other id, for example 7 or -3, goes to
        // StoreSetActivity.callFinishHeartBeatOnNext.
        switch (i) {
            case 0:
                AdministratorLockPermissionActivity.forwardSubAdminError(oneArgFunction, obj);
                return;
            case 1:
                JoinStoreActivity.invokeJoinHeartBeatCallback(oneArgFunction, obj);
                return;
            case 2:
                NFCResetActivity.invokeHeartBeatError(oneArgFunction, obj);
                return;
            case 3:
                NFCResetActivity.invokeDeleteDeviceError(oneArgFunction, obj);
                return;
            case 4:
                PermissionProcessActivity.dispatchTransferAdminResult(oneArgFunction, obj);
                return;
            case 5:
                PermissionProcessActivity.dispatchPromoteDemoteFailure(oneArgFunction, obj);
                return;
            case 6:
                StoreSetActivity.callExitsStoreHeartBeatOnNext(oneArgFunction, obj);
                return;
            default:
                StoreSetActivity.callFinishHeartBeatOnNext(oneArgFunction, obj);
                return;
        }
    }

    /**
     * Callback comes first and id second. For example, (cb, 4) makes accept(x) call
     * PermissionProcessActivity.dispatchTransferAdminResult(cb, x).
     */
    public StoreResultConsumer(c8.l_2 oneArgFunction, int i) {
        this.caseId = i;
        this.callback = oneArgFunction;
    }
}
