package tv.ixtavik.commentlib;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "tv.ixtavik.commentlib";
  public static final String BUILD_TYPE = "release";
  public static final String HOST = "https://vendor.example/";
  public static final String HOST_V2 = "https://liveapi.vendor.example/";
  public static final String VERSION_NAME = "1.1.176180505";
}
