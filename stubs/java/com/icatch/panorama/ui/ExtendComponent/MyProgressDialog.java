// Stand-in for the iCatch panorama SDK's MyProgressDialog: one shared, non-cancelable progress dialog.
package com.icatch.panorama.ui.ExtendComponent;

import android.app.ProgressDialog;
import android.content.Context;

public class MyProgressDialog {
    private static ProgressDialog sDialog;

    public static void showProgressDialog(Context context, int messageRes) {
        closeProgressDialog();
        sDialog = new ProgressDialog(context);
        sDialog.setMessage(context.getString(messageRes));
        sDialog.setCancelable(false);
        sDialog.show();
    }

    public static void closeProgressDialog() {
        if (sDialog != null) {
            if (sDialog.isShowing()) {
                sDialog.dismiss();
            }
            sDialog = null;
        }
    }
}
