/*
 * onCreate starts the single print thread and publishes it in the static workThread, which callers
 * use while the service lives and which is null after onDestroy. Handlers added with addHandler
 * receive every command's result. The list is static and guarded by its own lock, so registration
 * works whether or not the service is running.
 */
package com.brarania.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙打印服务：持有打印工作线程，把结果消息发给所有注册的 Handler
 */
public class WorkService extends Service {

    public static WorkThread workThread;

    private static final List<Handler> targetsHandler = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        workThread = new WorkThread();
        workThread.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The printer socket is closed before the looper quits, so the connection does not outlive
        // the service.
        workThread.disconnectBt();
        workThread.quitSafely();
        workThread = null;
    }

    public static void addHandler(Handler handler) {
        synchronized (targetsHandler) {
            // Null and duplicate handlers are ignored, so each registered handler gets exactly one
            // message per result.
            if (handler != null && !targetsHandler.contains(handler)) {
                targetsHandler.add(handler);
            }
        }
    }

    public static void delHandler(Handler handler) {
        synchronized (targetsHandler) {
            targetsHandler.remove(handler);
        }
    }

    static void notifyHandlers(int what, int arg1) {
        synchronized (targetsHandler) {
            // Runs on the print thread under the list's lock. Each handler gets its own Message
            // because one Message can only be sent once.
            for (Handler handler : targetsHandler) {
                Message msg = handler.obtainMessage(what);
                msg.arg1 = arg1;
                handler.sendMessage(msg);
            }
        }
    }
}
