/*
 * Keeps settings, login data and cached objects in one private preferences file, with typed
 * getters and setters built on a few helpers. Strings default to an empty string and objects go
 * through JsonUtils. An unset or unreadable object therefore comes back as null, except the user,
 * which gets a blank default. Several keys are built from a MAC address, record id or notice id so
 * that each item holds its own value. All writes use apply, which updates memory at once and
 * writes to disk in the background.
 */
package com.brarania.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.brarania.app.bean.UserBean;
import com.brarania.app.model.AccountInfo;
import com.brarania.app.model.PanoImageInfo;
import com.brarania.app.model.WelcomeInfo;
import com.brarania.app.model.ZBKInfo;

/**
 * 本地保存的设置和登录信息，对象以 JSON 保存
 */
public class PrefUtils {

    private static final String NAME = "smart_test";

    /**
     * Looked up on every call; Android caches one instance per file name, so repeated lookups
     * share the same object.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    private static String getString(Context context, String key) {
        // Returns an empty string rather than null when the key is unset, and JsonUtils.fromJson
        // turns that into null for the object getters.
        return sp(context).getString(key, "");
    }

    private static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static AccountInfo getAccountInfo(Context context) {
        // Null when no account has been saved or the stored JSON does not parse.
        return JsonUtils.fromJson(getString(context, "account_info"), AccountInfo.class);
    }

    public static void setAccountInfo(Context context, AccountInfo info) {
        putString(context, "account_info", JsonUtils.toJson(info));
    }

    public static UserBean getUser(Context context) {
        UserBean user = JsonUtils.fromJson(getString(context, "user"), UserBean.class);
        // This fallback means getUser never returns null: it gives a new UserBean with an empty
        // phone and card.
        if (user == null) {
            user = new UserBean();
            user.setPhone("");
            user.setCard("");
        }
        return user;
    }

    public static void setUser(Context context, UserBean user) {
        putString(context, "user", JsonUtils.toJson(user));
    }

    public static String getQiniu(Context context) {
        return getString(context, "qiniu_token");
    }

    public static void setQiniuToken(Context context, String token) {
        putString(context, "qiniu_token", token);
    }

    public static WelcomeInfo getWelcome(Context context) {
        return JsonUtils.fromJson(getString(context, "welcome"), WelcomeInfo.class);
    }

    public static void setWelcome(Context context, WelcomeInfo info) {
        putString(context, "welcome", JsonUtils.toJson(info));
    }

    public static String getMac(Context context) {
        return getString(context, "mac");
    }

    public static void setMac(Context context, String mac) {
        putString(context, "mac", mac);
    }

    public static int getMaxK(Context context) {
        // Defaults to 16 until setMaxK stores a value.
        return sp(context).getInt("max_k", 16);
    }

    public static void setMaxK(Context context, int maxK) {
        sp(context).edit().putInt("max_k", maxK).apply();
    }

    public static String getDeviceId(Context context, String mac) {
        // One entry per MAC: the key is "device_id_" followed by the given mac, so a null mac
        // reads the key "device_id_null".
        return getString(context, "device_id_" + mac);
    }

    public static void setDeviceId(Context context, String mac, String id) {
        putString(context, "device_id_" + mac, id);
    }

    public static String getActivationTime(Context context, String mac) {
        return getString(context, "activation_time_" + mac);
    }

    public static void setActivationTime(Context context, String mac, String time) {
        putString(context, "activation_time_" + mac, time);
    }

    public static boolean isNewPlatform(Context context) {
        // Defaults to true when the value has never been set.
        return sp(context).getBoolean("new_platform", true);
    }

    public static void setNewPlatform(Context context, boolean newPlatform) {
        sp(context).edit().putBoolean("new_platform", newPlatform).apply();
    }

    public static String getPanoUser(Context context) {
        return getString(context, "pano_user");
    }

    public static void setPanoUser(Context context, String user) {
        putString(context, "pano_user", user);
    }

    public static String getPanoPwd(Context context) {
        return getString(context, "pano_pwd");
    }

    public static void setPanoPwd(Context context, String pwd) {
        putString(context, "pano_pwd", pwd);
    }

    public static String getPanoUserNew(Context context) {
        return getString(context, "pano_user_new");
    }

    public static void setPanoUserNew(Context context, String user) {
        putString(context, "pano_user_new", user);
    }

    public static String getPanoPwdNew(Context context) {
        return getString(context, "pano_pwd_new");
    }

    public static void setPanoPwdNew(Context context, String pwd) {
        putString(context, "pano_pwd_new", pwd);
    }

    public static PanoImageInfo getPanoInfo(Context context, long recordId) {
        // One cached entry per record id; record 42, for example, uses the key "pano_info_42".
        return JsonUtils.fromJson(getString(context, "pano_info_" + recordId), PanoImageInfo.class);
    }

    public static void setPanoInfo(Context context, long recordId, PanoImageInfo info) {
        putString(context, "pano_info_" + recordId, JsonUtils.toJson(info));
    }

    public static ZBKInfo getZBK(Context context) {
        return JsonUtils.fromJson(getString(context, "zbk"), ZBKInfo.class);
    }

    public static void setZBK(Context context, ZBKInfo info) {
        putString(context, "zbk", JsonUtils.toJson(info));
    }

    public static boolean getNoticeRead(Context context, long id) {
        // False for any notice not yet marked; setNoticeRead only ever stores true, and nothing
        // here clears it.
        return sp(context).getBoolean("notice_read_" + id, false);
    }

    public static void setNoticeRead(Context context, long id) {
        sp(context).edit().putBoolean("notice_read_" + id, true).apply();
    }
}
