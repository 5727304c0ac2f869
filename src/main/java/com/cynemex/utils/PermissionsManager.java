package com.cynemex.utils;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Asks for a runtime permission and tells the answer through a callback. The request goes through
 * a small invisible fragment added to the activity, which receives the system's answer.
 */
public class PermissionsManager {

    private static final String TAG = "PermissionsManager";
    private static final int REQUEST_CODE = 0x5a1;
    private static PermissionsManager instance;

    public interface CheckCallBack {
        void onSuccess(String permission);

        void onError(String permission);
    }

    public static PermissionsManager get() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    /**
     * Calls onSuccess at once when the permission is held; otherwise asks the user and calls
     * onSuccess or onError with the answer.
     */
    public void checkPermissions(Activity activity, String permission, CheckCallBack callBack) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            callBack.onSuccess(permission);
            return;
        }
        FragmentManager fm = activity.getFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
        fragment.request(permission, callBack);
    }

    public static class RequestFragment extends Fragment {
        private String permission;
        private CheckCallBack callBack;

        void request(String permission, CheckCallBack callBack) {
            this.permission = permission;
            this.callBack = callBack;
            requestPermissions(new String[]{permission}, REQUEST_CODE);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || callBack == null) {
                return;
            }
            CheckCallBack cb = callBack;
            callBack = null;
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                cb.onSuccess(permission);
            } else {
                cb.onError(permission);
            }
        }
    }
}
