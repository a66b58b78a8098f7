/*
 * Runs one of the fifth through ninth static tasks of MeshGroupOtaActivity on the stored activity,
 * chosen by a case number fixed at construction.
 */
package com.quavoto.smartlight.device.ui;

public final class MeshGroupOtaTaskRunnable implements Runnable {
    public final int caseIndex;
    public final MeshGroupOtaActivity target;

    public MeshGroupOtaTaskRunnable(MeshGroupOtaActivity target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        // Index 0 gives runFifthTask and each step the next task, up to 3 for runEighthTask. 4 and
        // any unlisted value, negatives included, give runNinthTask. Each branch returns, so one
        // task runs per call.
        switch (caseIndex) {
            case 0:
                MeshGroupOtaActivity.runFifthTask(target);
                return;
            case 1:
                MeshGroupOtaActivity.runSixthTask(target);
                return;
            case 2:
                MeshGroupOtaActivity.runSeventhTask(target);
                return;
            case 3:
                MeshGroupOtaActivity.runEighthTask(target);
                return;
            default:
                MeshGroupOtaActivity.runNinthTask(target);
                return;
        }
    }
}
