/*
 * Runs one of the first four static tasks of MeshGroupOtaActivity with the stored activity,
 * selected by a case number. MeshGroupOtaTaskRunnable covers the fifth to ninth tasks.
 */
package com.quavoto.smartlight.device.ui;

public final class MeshGroupOtaRunnable implements Runnable {
    public final int caseIndex;
    public final MeshGroupOtaActivity target;

    public MeshGroupOtaRunnable(MeshGroupOtaActivity target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        // 0, 1 and 2 give runFirstTask, runSecondTask and runThirdTask; 3 and every other value
        // give runFourthTask.
        switch (caseIndex) {
            case 0:
                MeshGroupOtaActivity.runFirstTask(target);
                return;
            case 1:
                MeshGroupOtaActivity.runSecondTask(target);
                return;
            case 2:
                MeshGroupOtaActivity.runThirdTask(target);
                return;
            default:
                MeshGroupOtaActivity.runFourthTask(target);
                return;
        }
    }
}
