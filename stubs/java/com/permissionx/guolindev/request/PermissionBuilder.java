// Stand-in for PermissionX's PermissionBuilder: asks for the permissions, offers the explain and
// settings steps for the denied ones, then reports what was granted and denied.
package com.permissionx.guolindev.request;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionBuilder {

    final FragmentActivity mActivity;
    private List<String> mPermissions = new ArrayList<>();
    private ExplainReasonCallback mExplainCallback;
    private ForwardToSettingsCallback mForwardCallback;
    private RequestCallback mRequestCallback;

    public PermissionBuilder(FragmentActivity activity) {
        mActivity = activity;
    }

    public PermissionBuilder permissions(String... permissions) {
        mPermissions = Arrays.asList(permissions);
        return this;
    }

    public PermissionBuilder onExplainRequestReason(ExplainReasonCallback callback) {
        mExplainCallback = callback;
        return this;
    }

    public PermissionBuilder onForwardToSettings(ForwardToSettingsCallback callback) {
        mForwardCallback = callback;
        return this;
    }

    public void request(RequestCallback callback) {
        mRequestCallback = callback;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onResult(true, new ArrayList<>(mPermissions), new ArrayList<String>());
            return;
        }
        requestAgain(mPermissions);
    }

    void requestAgain(List<String> permissions) {
        List<String> ask = new ArrayList<>();
        for (String p : permissions) {
            if (!granted(p)) {
                ask.add(p);
            }
        }
        if (ask.isEmpty()) {
            finish();
        } else {
            fragment().request(this, ask);
        }
    }

    /** After the system dialog: explain what may be asked again, or point to the settings for the rest. */
    void onRequestResult() {
        List<String> explain = new ArrayList<>();
        List<String> forward = new ArrayList<>();
        for (String p : mPermissions) {
            if (!granted(p)) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(mActivity, p)) {
                    explain.add(p);
                } else {
                    forward.add(p);
                }
            }
        }
        if (!explain.isEmpty() && mExplainCallback != null) {
            mExplainCallback.onExplainReason(new ExplainScope(this), explain);
        } else if (!forward.isEmpty() && mForwardCallback != null) {
            mForwardCallback.onForwardToSettings(new ForwardScope(this), forward);
        } else {
            finish();
        }
    }

    void forwardToSettings() {
        fragment().forwardToSettings(this);
    }

    void finish() {
        List<String> grantedList = new ArrayList<>();
        List<String> deniedList = new ArrayList<>();
        for (String p : mPermissions) {
            (granted(p) ? grantedList : deniedList).add(p);
        }
        mRequestCallback.onResult(deniedList.isEmpty(), grantedList, deniedList);
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private InvisibleFragment fragment() {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        InvisibleFragment fragment = (InvisibleFragment) fm.findFragmentByTag("InvisibleFragment");
        if (fragment == null) {
            fragment = new InvisibleFragment();
            fm.beginTransaction().add(fragment, "InvisibleFragment").commitNow();
        }
        return fragment;
    }
}
