/*
 * Runnable carrying an int value that either reports it to AddDevicePresenter's scanner listener
 * (classId 0, target cast to AddDevicePresenter) or passes it to every element of a LinkedHashSet
 * target.
 */
package com.quavoto.smartlight.home.mvp.presenter;

import androidx.camera.camera2.internal.o_2;

import java.util.Iterator;
import java.util.LinkedHashSet;

// 扫描回调分发，或将数值通知给集合中的每个对象
public final class ScannerDispatchTask implements Runnable {
    // 选择要调用的回调
    public final int classId;
    public final Object target;
    public final int value;

    /**
     * Parameter order is value, classId, target, unlike the sibling tasks, which take the target
     * first.
     */
    public ScannerDispatchTask(int value, int classId, Object target) {
        this.classId = classId;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                AddDevicePresenter$scannerListener$1.onDeviceFound((AddDevicePresenter) this.target, this.value);
                break;
            default:
                // LinkedHashSet iterates in insertion order, so the elements receive the value in
                // the order they were added; an empty set does nothing.
                Iterator it = ((LinkedHashSet) this.target).iterator();
                while (it.hasNext()) {
                    ((o_2) it.next()).f(this.value);
                }
                break;
        }
    }
}
