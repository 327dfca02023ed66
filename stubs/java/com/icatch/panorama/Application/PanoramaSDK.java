// Stand-in for the iCatch panorama SDK's PanoramaSDK: the 720° camera sits on its own private Wi-Fi,
// which is not reached from here, so connectCamera always reports onConnectFailed on the main thread.
package com.icatch.panorama.Application;

import android.os.Handler;
import android.os.Looper;

import com.icatch.panorama.Listener.PanoramaCallback;

public class PanoramaSDK {
    private static PanoramaSDK sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private PanoramaCallback mCallback;

    public static synchronized PanoramaSDK getInstance() {
        if (sInstance == null) {
            sInstance = new PanoramaSDK();
        }
        return sInstance;
    }

    public PanoramaSDK setCallback(PanoramaCallback callback) {
        mCallback = callback;
        return this;
    }

    public PanoramaSDK initCfg() {
        return this;
    }

    public void connectCamera(final String ssid) {
        final PanoramaCallback callback = mCallback;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onConnectFailed("无法连接相机：" + ssid);
                }
            }
        });
    }
}
