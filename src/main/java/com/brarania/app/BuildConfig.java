package com.brarania.app;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.smarttest.app.general";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "General";
  public static final int VERSION_CODE = 145;
  public static final String VERSION_NAME = "1.4.5";
  public static final String BaseUrl = "WULIAN";
  public static final String ShareTitle = "检验报告";
  public static final String LoginToken = "";
  public static final String signet = "";
  public static final String slogan = "";
  public static final String DeviceName = "all";
  public static final String AppKey = "YOUR_WECHAT_APP_ID";
  public static final String AppSecret = "YOUR_WECHAT_APP_SECRET";
  public static final String RedirectUrl = "http://www.sharesdk.cn";
  public static final int COMPANY = 1;
}
