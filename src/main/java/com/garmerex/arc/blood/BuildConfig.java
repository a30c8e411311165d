package com.garmerex.arc.blood;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.garmerex.arc.blood";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "liveFirebaseLiveApiLiveStormProductionAdobe";
  public static final int VERSION_CODE = 4354;
  public static final String VERSION_NAME = "2.24.0";
  // Field from flavor: liveFirebase
  public static final String FLAVOR_firebase = "liveFirebase";
  // Field from flavor: liveApi
  public static final String API_THUNDER_URL = "https://thunder.example/api/";
  public static final String API_BLOOD_URL = "https://api.example/";
  public static final String API_BLOOD_VERSION = "v2.1/";
  public static final String FLAVOR_api = "liveApi";
  // Field from flavor: liveStorm
  public static final String STORM_API_URL = BuildConfig.STORM_API_BASE + "/" + BuildConfig.STORM_API_VERSION;
  public static final String STORM_API_BASE = "https://storm.example";
  public static final String STORM_API_VERSION = "v1.5";
  public static final String STORM_APP_ID = "YOUR_STORM_APP_ID";
  public static final String STORM_APP_NAME = "ARC_STORM-" + BuildConfig.STORM_ORG_ID + "-" + BuildConfig.STORM_APP_ID;
  public static final String STORM_ORG_ID = "1";
  public static final String STORM_ORG_NAME = "ARC_STORM";
  public static final String FLAVOR_storm = "liveStorm";
  // Field from flavor: productionAdobe
  public static final String BRANCH_ABANDONED_CART_LINK = "https://links.example/abandoned-cart-notification";
  public static final String ADOBE_ANALYTICS_ENVIRONMENT = "YOUR_ADOBE_ANALYTICS_ENVIRONMENT";
  public static final String FLAVOR_adobe = "productionAdobe";
  // Field from default config.
  public static final String LOYALTY_URL = "https://www.loyalty.example/";
}
