/*
 * Dagger factory supplying a String taken from ApiConfig.getBaseUrl, and a null value throws
 * NullPointerException.
 */
package app.net;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StringProvider implements Factory<String> {
  private final ApiConfig config;

  private StringProvider(ApiConfig config) {
    this.config = config;
  }

  @Override
  public String get() {
    // Reads the value again on each call; this factory stores no String.
    return provideString(config);
  }

  public static StringProvider create(ApiConfig config) {
    return new StringProvider(config);
  }

  public static String provideString(ApiConfig config) {
    return Preconditions.checkNotNullFromProvides(config.getBaseUrl());
  }
}
