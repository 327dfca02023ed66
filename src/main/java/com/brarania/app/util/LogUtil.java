/*
 * Logs through Logger and also appends each message, with a timestamp, to a file in the app's
 * files directory. shareLog offers that file to other apps through a FileProvider URI.
 */
package com.brarania.app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.icatch.panorama.ContextProvider;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日志：打印的同时写入日志文件，可分享给售后
 */
public class LogUtil {

    private static final String FILE_NAME = "app_log.txt";
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

    private static File getLogFile(Context context) {
        return new File(context.getFilesDir(), FILE_NAME);
    }

    /**
     * Synchronized so that concurrent calls cannot interleave lines and only one thread at a time
     * uses the shared SimpleDateFormat. The file is opened in append mode and closed on every
     * call.
     */
    public static synchronized void d(String msg) {
        Logger.d(msg);
        try {
            FileWriter writer = new FileWriter(getLogFile(ContextProvider.get().getContext()), true);
            writer.write(sdf.format(new Date()) + " " + msg + "\n");
            writer.close();
        } catch (IOException e) {
            // A write failure is only logged, since the message was already printed above.
            Logger.e(e, "write log");
        }
    }

    public static void shareLog(Context context) {
        // The authority is the package name plus ".fileProvider" and has to match the provider
        // declared for this app.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", getLogFile(context));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "分享日志");
        // Needed because the given context may not be an Activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
