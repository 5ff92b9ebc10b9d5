package com.lorlelin.apklogin;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.example.app";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 20000;
  public static final String VERSION_NAME = "2.0.0";
  public static final String databaseJsonUrl = "https://data.example/db/main.json";
  public static final String mainPageUrl = "https://portal.example/main";
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
  public static final Boolean autoClicker = false;
  public static final Boolean devTest = BuildConfig.autoClicker;
  public static final Boolean gameInFrame = BuildConfig.devTest;
  public static final String nolimitPlayUrl = "/frontend/evo/r2/#provider=nlc&ua_launch_id";
  public static final String pgSoftUrl = "/index.html?ot=";
  public static final String pragmaticPlayUrl = "/gs2c/html5Game.do?";
}
