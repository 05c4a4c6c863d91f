/*
 * Builds the logger's LogBackend from a Context, the SentryMetaData and the auth session through
 * the logging module. ClientFactory yields that metadata type. A null result throws
 * NullPointerException.
 */
package app.logging;

import android.content.Context;

import auth.AuthSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import logging.Logger;

public abstract class EngineFactory implements Factory<Logger.LogBackend> {

  public static Logger.LogBackend provideEngine(LoggingModule factory, Context context,
      SentryMetaData metaData, AuthSession vault) {
    return Preconditions.checkNotNullFromProvides(factory.createLogger(context, metaData, vault));
  }
}
