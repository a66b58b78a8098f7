/*
 * Passes a value received through accept, along with a stored callback, to one of twelve static
 * forwarders spread over six activities. The integer fixed at construction picks which forwarder
 * runs. Both fields are final, so an instance always forwards to the same target and keeps no
 * other state.
 */
package com.quavoto.smartlight.user.ui;

public final class PermissionResultConsumer implements j7.b_2 {
    public final int caseId;
    public final c8.l_2 callback;

    @Override
    public final void accept(Object obj) {
        int i = this.caseId;
        c8.l_2 oneArgFunction = this.callback;
        // Ids 0 to 10 have explicit branches. Anything else, for example 11 or -1, lands on
        // StoreSetActivity.callDeleteHeartBeatOnError without any range check.
        switch (i) {
            case 0:
                AdministratorLockPermissionActivity.forwardLockError(oneArgFunction, obj);
                return;
            case 1:
                AdministratorLockPermissionActivity.forwardSubAdminResult(oneArgFunction, obj);
                return;
            case 2:
                AdministratorLockPermissionActivity.forwardMallInfoError(oneArgFunction, obj);
                return;
            case 3:
                CreateStoreActivity.invokeHeartBeatErrorCallback(oneArgFunction, obj);
                return;
            case 4:
                NFCResetActivity.invokeHeartBeatResult(oneArgFunction, obj);
                return;
            case 5:
                NFCResetActivity.invokeDeleteDeviceResult(oneArgFunction, obj);
                return;
            case 6:
                PermissionProcessActivity.dispatchDeleteMeshUserResult(oneArgFunction, obj);
                return;
            case 7:
                PermissionProcessActivity.dispatchDeleteMeshUserFailure(oneArgFunction, obj);
                return;
            case 8:
                PermissionProcessActivity.dispatchPromoteDemoteResult(oneArgFunction, obj);
                return;
            case 9:
                SecondAdministratorPermissionActivity.invokeErrorCallback(oneArgFunction, obj);
                return;
            case 10:
                StoreSetActivity.callLeaveStoreOnError(oneArgFunction, obj);
                return;
            default:
                StoreSetActivity.callDeleteHeartBeatOnError(oneArgFunction, obj);
                return;
        }
    }

    /**
     * Callback comes first and id second. For example, new PermissionResultConsumer(cb, 6) makes
     * accept(x) call PermissionProcessActivity.dispatchDeleteMeshUserResult(cb, x).
     */
    public PermissionResultConsumer(c8.l_2 oneArgFunction, int i) {
        this.caseId = i;
        this.callback = oneArgFunction;
    }
}
