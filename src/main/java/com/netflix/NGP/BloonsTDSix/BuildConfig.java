package com.netflix.NGP.BloonsTDSix;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.netflix.NGP.BloonsTDSix";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 9410;
  public static final String VERSION_NAME = "49.3";
}
