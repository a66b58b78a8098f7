package app.toast;

/**
 * Marks the toast classes whose frames ToastUtils.show skips when it logs who showed a toast.
 */
public final class ToastHelper {
}
