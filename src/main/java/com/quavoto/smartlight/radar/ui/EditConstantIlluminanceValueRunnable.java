/*
 * Deferred task with two int values fixed at construction: route 0 removes a condition from an
 * EditConstanIIIuminanceActivity, and any other route writes both values into a ValuePair and
 * applies them.
 */
package com.quavoto.smartlight.radar.ui;

import values.ValuePair;

public final class EditConstantIlluminanceValueRunnable implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * For route 0 both values are passed on in order; on the other route they are the new first
     * and second values of the pair.
     */
    public final int firstValue;
    public final int secondValue;

    public EditConstantIlluminanceValueRunnable(Object target, int firstValue, int secondValue, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                EditConstanIIIuminanceActivity.removeConditionAt((EditConstanIIIuminanceActivity)this.target, this.firstValue, this.secondValue);
                return;
            default:
                // stores both values and applies them only if one of them changed
                final ValuePair target = (ValuePair)this.target;
                final int firstValue = this.firstValue;
                final int current = target.first;
                boolean secondChanged = false;
                int firstChanged;
                // Example: the pair holds 3 and 5 and the task carries 3 and 7; first stays,
                // second becomes 7, and applyChanges runs once. With 3 and 5 nothing is written
                // and applyChanges is skipped.
                if (current != firstValue) {
                    target.first = firstValue;
                    firstChanged = 1;
                } else {
                    firstChanged = 0;
                }
                final int secondValue = this.secondValue;
                if (target.second != secondValue) {
                    target.second = secondValue;
                    secondChanged = true;
                }
                // Both fields are compared and written before this check, so a change in either
                // one still stores the other.
                if (firstChanged != 0 || secondChanged) {
                    target.applyChanges();
                    return;
                }
                break;
        }
    }
}
