/*
 * Adapts an RxJava Observer to a network call by adding a loading dialog, error toasts and one
 * onSuccess hook that subclasses implement. The dialog is created only when the context is not a
 * Service, and callers show it with showLoading. onError and onComplete both dispose the saved
 * subscription and dismiss the dialog. They use the Disposable stored in onSubscribe, so they rely
 * on the stream having subscribed first.
 */
package com.quavoto.smartlight.base.api;

import android.app.Service;
import android.content.Context;

import com.quavoto.loglibrary.CHLogUtils;
import com.quavoto.smartlight.R;
import com.quavoto.smartlight.base.api.model.HttpModel;
import com.quavoto.smartlight.base.dialog.ProgressDialog;
import com.quavoto.smartlight.utils.ToastMaker;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

public abstract class HttpRequest<T> implements Observer<T> {
    private String TAG = HttpRequest.class.getSimpleName();

    private ProgressDialog progressDialog;
    private Context mContext;
    /**
     * When false, onError shows no toast; it still logs, disposes, dismisses and calls onFail.
     */
    private boolean isNetWork;

    public HttpRequest(Context context, boolean isNetWork) {
        this.mContext = context;
        this.isNetWork = isNetWork;
        if(!(mContext instanceof Service)){
            progressDialog= new ProgressDialog(mContext);
        }

    }

    public void dismissLoading() {
        // Wrapped because the dialog's screen may already be gone; any Throwable is logged instead
        // of escaping into the Rx callback.
        try {
            if(progressDialog!=null) {
                progressDialog.dismiss();
            }
        }catch (Throwable throwable){
            CHLogUtils.saveAPPLog(TAG,"当前界面已不存在，dialog消失异常");

        }

    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    public void showLoading() {
        if(progressDialog!=null) {
            progressDialog.showDialog();
        }
    }

    private Disposable disposable;

    @Override
    public void onNext(T body) {
        // An HttpModel body waits for the stream's own onComplete, while any other body closes the
        // dialog and subscription immediately after onSuccess.
        if (body instanceof HttpModel) {
            onSuccess(body);
        } else {
            onSuccess(body);
            onComplete();
        }
    }

    @Override
    public void onError(Throwable e) {
        CHLogUtils.saveAPPLog("接口错误",e.toString());
        if (isNetWork) {
            if (e instanceof UnknownHostException) {
                ToastMaker.showMessage(R.string.network_not_connected);
            } else if (e instanceof SocketTimeoutException) {
                ToastMaker.showMessage(R.string.network_error);
            } else if (e instanceof HttpException) {
                int code = ((HttpException) e).code();
                // 401 and 460 are not shown to the user
                if (code != 401 && code != 460) {

                    ToastMaker.showMessage(e.toString());
                }
            } else {

                ToastMaker.showMessage(e.toString());
            }
        }

        // The isDisposed check keeps a second teardown harmless, for example when the stream's own
        // onComplete follows the one onNext already ran.
        if(!disposable.isDisposed()){
            disposable.dispose();
        }
        dismissLoading();
        onFail();
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
        if(!disposable.isDisposed()){
            disposable.dispose();
        }
        dismissLoading();
    }

    public abstract void onSuccess(T body);

    /**
     * Does nothing by default; it runs after the dialog has been dismissed on error, so overrides
     * can update the screen safely.
     */
    public void onFail(){

    }
}
