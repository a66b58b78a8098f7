/*
 * Defers one static call that uses a stored int: kind 0 runs ColorSelectPresenter.c, and any other
 * kind runs ImageDetailPresenter.c.
 */
package com.quavoto.smartlight.set.mvp.presenter;

public final class PresenterColorRunnable implements Runnable {
    public final int kind;
    public final int value;

    /**
     * The constructor takes value first and kind second, which is the reverse of the field order.
     */
    public PresenterColorRunnable(int value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ColorSelectPresenter.c(this.value);
                return;
            default:
                ImageDetailPresenter.c(this.value);
                return;
        }
    }
}
