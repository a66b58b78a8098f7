/*
 * Sends two SpeakerMusicControlActivity click handlers through one View.OnClickListener. Action
 * code 0 goes to the previous-track handler, and any other code goes to the list-repeat handler.
 * Each receives the activity and the clicked view.
 */
package com.quavoto.smartlight.device.ui;

import android.view.View;

public final class SpeakerMusicAltClickListener implements View.OnClickListener {
  // selects which callback runs
  public final int action;
  public final SpeakerMusicControlActivity activity;

  public SpeakerMusicAltClickListener(SpeakerMusicControlActivity speakerMusicControlActivity, int i) {
    this.action = i;
    this.activity = speakerMusicControlActivity;
  }

  @Override
  public final void onClick(View view) {
    switch (this.action) {
      case 0:
        SpeakerMusicControlActivity.onPreviousClick(this.activity, view);
        return;
      default:
        SpeakerMusicControlActivity.onListRepeatClick(this.activity, view);
        return;
    }
  }
}
