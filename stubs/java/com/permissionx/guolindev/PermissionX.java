// Stand-in for PermissionX (com.permissionx.guolindev.PermissionX) on the support library: runtime
// permissions asked through a headless support Fragment.
package com.permissionx.guolindev;

import android.support.v4.app.FragmentActivity;

import com.permissionx.guolindev.request.PermissionBuilder;

public class PermissionX {

    public static PermissionBuilder init(FragmentActivity activity) {
        return new PermissionBuilder(activity);
    }
}
