/*
 * Sends three SpeakerMusicControlActivity clicks through one View.OnClickListener, chosen by
 * action code. Code 0 sets volume to max, 1 skips to the next track, and any other code selects
 * shuffle play mode.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

public final class SpeakerMusicClickListener2 implements View.OnClickListener {
    // selects which callback runs
    public final int action;
    public final SpeakerMusicControlActivity activity;

    public SpeakerMusicClickListener2(SpeakerMusicControlActivity speakerMusicControlActivity, int i) {
        this.action = i;
        this.activity = speakerMusicControlActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                SpeakerMusicControlActivity.onVolumeMaxClick(this.activity, view);
                return;
            case 1:
                SpeakerMusicControlActivity.onNextClick(this.activity, view);
                return;
            // Unlike the other cases, this calls the activity's instance method directly with a
            // fixed SHUFFLE mode and does not use the clicked view.
            default:
                this.activity.selectPlayMode(SpeakerMusicControlActivity.PlayMode.SHUFFLE);
                return;
        }
    }
}
