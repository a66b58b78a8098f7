/*
 * Runs one of two static GroupDetailActivity tasks with the stored activity: runFirstTask for
 * index 0 and runSecondTask for any other value.
 */
package com.quavoto.smartlight.device.ui;

public final class GroupDetailRunnable implements Runnable {
    public final int caseIndex;
    public final GroupDetailActivity target;

    public GroupDetailRunnable(GroupDetailActivity target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case returns directly and no state changes between runs, so the same instance can
        // be posted more than once.
        switch (caseIndex) {
            case 0:
                GroupDetailActivity.runFirstTask(target);
                return;
            default:
                GroupDetailActivity.runSecondTask(target);
                return;
        }
    }
}
