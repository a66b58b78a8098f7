/*
 * Deferred removal carrying two int values fixed at construction, run against an activity chosen
 * by route: 0 casts the stored activity to EditConstanIIIuminanceActivity and calls
 * removeActionAt, and any other value casts it to SceneProcessActivity and calls removeSceneItem.
 */
package com.quavoto.smartlight.radar.ui;

import com.quavoto.smartlight.base.view.BaseActivityWithPresenter;
import com.quavoto.smartlight.scene.ui.SceneProcessActivity;

public final class SceneProcessValueRunnable implements Runnable {
    public final int kind;
    public final BaseActivityWithPresenter presenter;
    public final int firstValue;
    /**
     * Both values go to the chosen handler in order, without checks.
     */
    public final int secondValue;

    public SceneProcessValueRunnable(BaseActivityWithPresenter presenter, int firstValue, int secondValue, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                EditConstanIIIuminanceActivity.removeActionAt((EditConstanIIIuminanceActivity)this.presenter, this.firstValue, this.secondValue);
                return;
            default:
                SceneProcessActivity.removeSceneItem((SceneProcessActivity)this.presenter, this.firstValue, this.secondValue);
                break;
        }
    }
}
