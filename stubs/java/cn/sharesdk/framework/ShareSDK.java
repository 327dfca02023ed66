// Stand-in for ShareSDK's platform registry: keeps the dev info the app sets per platform.
package cn.sharesdk.framework;

import java.util.HashMap;

public class ShareSDK {
    private static final HashMap<String, HashMap<String, Object>> sDevInfo = new HashMap<>();

    public static void setPlatformDevInfo(String platform, HashMap<String, Object> info) {
        sDevInfo.put(platform, info);
    }
}
