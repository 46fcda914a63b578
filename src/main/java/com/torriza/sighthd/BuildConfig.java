package com.torriza.sighthd;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TYPE = "release";
  public static final String APPLICATION_ID = "com.jswpac.secufirsthd.gcm";
  public static final int VERSION_CODE = 77;
  public static final String VERSION_NAME = "1.0.7.5";
  public static final String FLAVOR = "Secufirsthd";
  public static final boolean LOG_DEBUG = false;
}
