// Stand-in for PermissionX's ForwardScope: a dialog whose button opens the app's settings page.
package com.permissionx.guolindev.request;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

public class ForwardScope {

    private final PermissionBuilder mBuilder;

    ForwardScope(PermissionBuilder builder) {
        mBuilder = builder;
    }

    public void showForwardToSettingsDialog(List<String> permissions, String message, String positiveText) {
        new AlertDialog.Builder(mBuilder.mActivity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mBuilder.forwardToSettings();
                    }
                })
                .show();
    }
}
