/*
 * Lets one Runnable class stand for two presenter callbacks. Id 0 calls fallbackPendingConnect on
 * the stored presenter, and any other id falls through to the scanner listener's
 * retryScanAfterStop$lambda$0.
 */
package com.quavoto.smartlight.device.mvp.presenter;

// Runs one of the presenter's deferred actions, selected by id.
public final class PresenterDelayedTask implements Runnable {

  public final int id;
  public final MeshGroupOtaPresenter presenter;

  public PresenterDelayedTask(MeshGroupOtaPresenter presenter, int i) {
    this.id = i;
    this.presenter = presenter;
  }

  @Override
  public final void run() {
    switch (this.id) {
      case 0:
        MeshGroupOtaPresenter.fallbackPendingConnect(this.presenter);
        return;
      default:
        MeshGroupOtaPresenter$scannerListener$1.retryScanAfterStop$lambda$0(this.presenter);
        return;
    }
  }
}
