/*
 * Wraps a response as an int code, a msg, a timestamp and a typed data payload. isSuccess treats
 * only code 200 as success, and on any other code it may show msg as a toast. bindToastOwner
 * returns this, so it can be chained before isSuccess, and it limits that toast to when the bound
 * owner is at least RESUMED.
 */
package com.quavoto.smartlight.base.api.model;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.quavoto.smartlight.utils.ToastMaker;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public class HttpModel<T> implements Serializable {

    private int code;
    public String msg;
    private String timestamp;
    private T data;
    /**
     * A weak reference, so holding it does not keep the owner alive. It is transient, so it is
     * dropped on serialization, and canShowToast then falls back to allowing the toast.
     */
    private transient WeakReference<LifecycleOwner> toastOwnerRef;

    /**
     * Returns true when there is no owner, when the owner has been collected, or when its
     * lifecycle is null. Otherwise the state decides: STARTED gives false, and RESUMED gives true.
     */
    private boolean canShowToast() {
        if (toastOwnerRef == null) return true;
        LifecycleOwner owner = toastOwnerRef.get();
        if (owner == null) return true;
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle == null) return true;
        return lifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED);
    }

    private void showServeErrorMsg() {
        if (canShowToast()) {
            // A null or empty msg shows nothing, even when showing is allowed.
            if (msg != null && !msg.isEmpty()) {
                ToastMaker.showMessage(msg);
            }
        }
    }

    public HttpModel<T> bindToastOwner(LifecycleOwner owner) {
        this.toastOwnerRef = owner == null ? null : new WeakReference<>(owner);
        return this;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    //判断返回的code
    public boolean isSuccess() {
        // Any code other than 200 fails, including 0, which is the int default when the response
        // carried no code.
        if (200 != this.code) {
            showServeErrorMsg();
            return false;
        } else {
            return true;
        }
    }

}
