// Stand-in for the iCatch panorama SDK's AppDialog: plain warning dialogs.
package com.icatch.panorama.ui.appdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public class AppDialog {

    public static void showDialogWarn(Context context, String message) {
        new AlertDialog.Builder(context).setTitle("提示").setMessage(message)
                .setPositiveButton("确定", null).show();
    }

    /**
     * The warning plus a button that opens the Wi-Fi settings.
     */
    public static void showDialogWifi(final Context context, String message) {
        new AlertDialog.Builder(context).setTitle("提示").setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("切换WIFI", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                    }
                })
                .show();
    }
}
