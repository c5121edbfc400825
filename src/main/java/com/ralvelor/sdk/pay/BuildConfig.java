package com.ralvelor.sdk.pay;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.ralvelor.sdk.pay";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "2.9.0";
  public static final boolean AUTOMATION_ENABLED = Boolean.parseBoolean("true");
  public static final String WEARABLE_CORE_SDK_VERSION = "04.01.00";
}
