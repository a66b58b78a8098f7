// Stand-in for RxPermissions 2 (com.github.tbruyelle:rxpermissions, not served): asks for Android
// runtime permissions through a headless fragment and answers with an RxJava 2 Observable<Boolean>.
// Only the members the app calls.
package com.tbruyelle.rxpermissions2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    private static final String TAG = "RxPermissionsRequester";
    private static final int REQUEST_CODE = 42;

    private final FragmentActivity activity;
    private final Fragment fragment;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    private Context context() {
        return activity != null ? activity : fragment.requireContext();
    }

    private FragmentManager fragmentManager() {
        return activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(context(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Emits true once when every permission is granted (at once if they already are), else false.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            final List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (!isGranted(permission)) missing.add(permission);
            }
            if (missing.isEmpty()) return Observable.just(true);
            final PublishSubject<Boolean> result = PublishSubject.create();
            new Handler(Looper.getMainLooper()).post(() -> {
                FragmentManager fm = fragmentManager();
                RequestFragment requester = (RequestFragment) fm.findFragmentByTag(TAG);
                if (requester == null) {
                    requester = new RequestFragment();
                    fm.beginTransaction().add(requester, TAG).commitNow();
                }
                requester.ask(missing.toArray(new String[0]), result);
            });
            return result.take(1);
        });
    }

    /** Headless fragment that receives the answer of the system permission dialog. */
    public static class RequestFragment extends Fragment {

        /**
         * This subject lives only in this fragment, which is not retained, so the answer is lost
         * if the activity is recreated while the dialog is open and the Observable then never
         * emits; the public library keeps its pending requests in a retained fragment.
         */
        private PublishSubject<Boolean> pending;

        @SuppressWarnings("deprecation")
        void ask(String[] permissions, PublishSubject<Boolean> result) {
            pending = result;
            requestPermissions(permissions, REQUEST_CODE);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode != REQUEST_CODE || pending == null) return;
            boolean granted = grantResults.length > 0;
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) granted = false;
            }
            PublishSubject<Boolean> result = pending;
            pending = null;
            result.onNext(granted);
            result.onComplete();
        }
    }
}
