/*
 * Runnable whose fixed classId picks a refresh action: 0 casts target to
 * DeviceAdapter.BatchUpdateManager and runs performBatchUpdate, and any other value casts it to
 * DeviceAdapter and calls notifyDataSetChanged, so a mismatched target throws ClassCastException
 * when run.
 */
package com.quavoto.smartlight.home.adapter;

// 批量更新处理
public final class BatchUpdateRunnable implements Runnable {
    // 选择要调用的回调
    public final int classId;
    public final Object target;

    public BatchUpdateRunnable(int classId, Object target) {
        this.classId = classId;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                ((DeviceAdapter.BatchUpdateManager) this.target).performBatchUpdate();
                break;
            default:
                ((DeviceAdapter) this.target).notifyDataSetChanged();
                break;
        }
    }
}
