/**
 * Build configuration of the app (what the Android Gradle plugin would generate), plus the one setting
 * that points every server the app calls at another host: the system property {@code normera.server}
 * (e.g. {@code http://127.0.0.1:8099}, the stand-in server of stubs/). Unset, every URL keeps its value.
 */
package com.normera.app;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.normera.app";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";

  private BuildConfig() {}

  /**
   * Returns {@code url} unchanged, or, when the setting is given, the same URL under the setting's base with the
   * original host as first path segment: {@code https://sync-server.example/devices/peers} becomes
   * {@code http://127.0.0.1:8099/sync-server.example/devices/peers}.
   */
  public static String endpoint(String url) {
    String server = System.getProperty("normera.server");
    if (server == null || server.isEmpty()) return url;
    int start = url.indexOf("://");
    String rest = start < 0 ? url : url.substring(start + 3);
    return server.replaceAll("/+$", "") + "/" + rest;
  }
}
