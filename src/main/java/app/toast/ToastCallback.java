package app.toast;

/**
 * The toast state that ToastUtils keeps between init, show and refresh.
 */
public interface ToastCallback {
}
