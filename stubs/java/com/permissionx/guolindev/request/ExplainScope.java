// Stand-in for PermissionX's ExplainScope: a reason dialog whose button asks again.
package com.permissionx.guolindev.request;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

public class ExplainScope {

    private final PermissionBuilder mBuilder;

    ExplainScope(PermissionBuilder builder) {
        mBuilder = builder;
    }

    public void showRequestReasonDialog(final List<String> permissions, String message, String positiveText) {
        new AlertDialog.Builder(mBuilder.mActivity)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mBuilder.requestAgain(permissions);
                    }
                })
                .show();
    }
}
