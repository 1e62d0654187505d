// Stand-in for the RxPermissions library: asks the system for runtime permissions through a headless fragment.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentManager fm;

    public RxPermissions(FragmentActivity activity) {
        fm = activity.getSupportFragmentManager();
    }

    public RxPermissions(Fragment fragment) {
        fm = fragment.getChildFragmentManager();
    }

    /** Emits once: true when every permission is granted, asking the system for the missing ones. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(() -> {
            Headless f = (Headless) fm.findFragmentByTag(TAG);
            if (f == null) {
                f = new Headless();
                fm.beginTransaction().add(f, TAG).commitNowAllowingStateLoss();
            }
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(f.requireContext(), p) != PackageManager.PERMISSION_GRANTED) missing.add(p);
            }
            // Given no permissions, this stub emits true, whereas the real library throws
            // IllegalArgumentException.
            if (missing.isEmpty()) return Observable.just(true);
            AsyncSubject<Boolean> result = AsyncSubject.create();
            // The real library keys pending requests by permission name under one fixed request
            // code. This stub instead gives each request its own code, cycling 1, 2 … 255, 0.
            int code = f.next = (f.next + 1) & 0xff;
            f.pending.put(code, result);
            f.requestPermissions(missing.toArray(new String[0]), code);
            return result;
        });
    }

    public static class Headless extends Fragment {
        final SparseArray<AsyncSubject<Boolean>> pending = new SparseArray<>();
        int next;

        public Headless() {
            setRetainInstance(true);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            AsyncSubject<Boolean> result = pending.get(requestCode);
            if (result == null) return;
            pending.remove(requestCode);
            boolean all = grantResults.length == permissions.length && grantResults.length > 0;
            for (int r : grantResults) all &= r == PackageManager.PERMISSION_GRANTED;
            result.onNext(all);
            result.onComplete();
        }
    }
}
