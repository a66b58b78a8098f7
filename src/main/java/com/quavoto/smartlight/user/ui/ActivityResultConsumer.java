/*
 * Routes a value delivered to accept, together with the stored callback, to one of ten static
 * forwarding methods on several activities. The integer fixed at construction picks the target.
 * Both fields are final and set once in the constructor, so an instance always forwards to the
 * same method and keeps no other state between calls.
 */
package com.quavoto.smartlight.user.ui;

public final class ActivityResultConsumer implements j7.b_2 {
    /**
     * Selects the branch in accept. Values 0 to 8 hit the explicit cases, and any other value,
     * negative or above 8, falls to the default StoreSetActivity.callFinishHeartBeatOnError
     * branch.
     */
    public final int caseId;
    public final c8.l_2 callback;

    @Override
    public final void accept(Object obj) {
        int i = this.caseId;
        c8.l_2 oneArgFunction = this.callback;
        switch (i) {
            case 0:
                AdministratorLockPermissionActivity.forwardLockResult(oneArgFunction, obj);
                return;
            case 1:
                AdministratorLockPermissionActivity.forwardMallInfoResult(oneArgFunction, obj);
                return;
            case 2:
                CreateStoreActivity.invokeHeartBeatCallback(oneArgFunction, obj);
                return;
            case 3:
                JoinStoreActivity.invokeJoinHeartBeatErrorCallback(oneArgFunction, obj);
                return;
            case 4:
                PermissionProcessActivity.dispatchTransferAdminFailure(oneArgFunction, obj);
                return;
            case 5:
                SecondAdministratorPermissionActivity.invokeSuccessCallback(oneArgFunction, obj);
                return;
            case 6:
                StoreSetActivity.callLeaveStoreOnNext(oneArgFunction, obj);
                return;
            case 7:
                StoreSetActivity.callExitsStoreHeartBeatOnError(oneArgFunction, obj);
                return;
            case 8:
                StoreSetActivity.callDeleteHeartBeatOnNext(oneArgFunction, obj);
                return;
            default:
                StoreSetActivity.callFinishHeartBeatOnError(oneArgFunction, obj);
                return;
        }
    }

    /**
     * Arguments come callback first and id second, the reverse of the field order. For example,
     * new ActivityResultConsumer(cb, 6) makes accept(x) call
     * StoreSetActivity.callLeaveStoreOnNext(cb, x).
     */
    public ActivityResultConsumer(c8.l_2 oneArgFunction, int i) {
        this.caseId = i;
        this.callback = oneArgFunction;
    }
}
