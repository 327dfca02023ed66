// Stand-in for the iCatch panorama SDK's MWifiManager: the SSID of the current Wi-Fi network.
package com.icatch.panorama.data.SystemInfo;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class MWifiManager {
    private static final String UNKNOWN_SSID = "<unknown ssid>";

    /**
     * Returns the SSID without quotes, or "" when it is not known.
     */
    public static String getSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) {
            return "";
        }
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info == null || info.getSSID() == null) {
            return "";
        }
        String ssid = info.getSSID().replace("\"", "");
        return UNKNOWN_SSID.equals(ssid) ? "" : ssid;
    }
}
