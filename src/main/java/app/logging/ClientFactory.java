/*
 * Builds the SentryMetaData from a user id, an app id and the Environment through the logging
 * module, and a null result throws NullPointerException.
 */
package app.logging;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.environment.Environment;

public abstract class ClientFactory implements Factory<SentryMetaData> {

  public static SentryMetaData provideClient(LoggingModule config, String userId,
      String appId, Environment env) {
    return Preconditions.checkNotNullFromProvides(config.createMetaData(userId, appId, env));
  }
}
