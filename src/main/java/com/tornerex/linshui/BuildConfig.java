package com.tornerex.linshui;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tornerex.linshui";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 59;
  public static final String VERSION_NAME = "4.3.2";
  public static final String ENV_TYPE = "release";
  public static final String TENANT_ID = "bDE2MjM=";
}
