// Stand-in for PermissionX's InvisibleFragment: the headless support Fragment that asks Android for
// the permissions and opens the app's settings page.
package com.permissionx.guolindev.request;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;

import java.util.List;

public class InvisibleFragment extends Fragment {

    private static final int REQUEST_PERMISSIONS = 1;
    private static final int REQUEST_SETTINGS = 2;

    private PermissionBuilder mBuilder;

    void request(PermissionBuilder builder, List<String> permissions) {
        mBuilder = builder;
        requestPermissions(permissions.toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    void forwardToSettings(PermissionBuilder builder) {
        mBuilder = builder;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", builder.mActivity.getPackageName(), null));
        startActivityForResult(intent, REQUEST_SETTINGS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS && mBuilder != null) {
            mBuilder.onRequestResult();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from the settings page only reports the current grants in this stub, whereas
        // PermissionX first asks again for the forwarded permissions.
        if (requestCode == REQUEST_SETTINGS && mBuilder != null) {
            mBuilder.finish();
        }
    }
}
