// Stand-in for the iCatch panorama SDK's PanoramaCallback: camera connection and capture results.
package com.icatch.panorama.Listener;

public interface PanoramaCallback {
    void onConnectSucceed();

    void onConnectFailed(String msg);

    void onCapture(String path);
}
