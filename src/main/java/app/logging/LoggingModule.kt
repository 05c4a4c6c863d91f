/*
 * Builds Sentry metadata from the app id, app version and environment. It then builds the
 * Sentry-backed log backend from that metadata and the auth session.
 */
package app.logging

import android.content.Context
import app.environment.Environment
import auth.AuthSession
import logging.Logger.LogBackend

class LoggingModule {
    fun createLogger(
        context: Context,
        metaData: SentryMetaData,
        userAuthRepository: AuthSession
    ) : LogBackend = SentryLogger(
        context = context,
        sentryMetaData = metaData,
        userAuthRepo = userAuthRepository
    )

    /**
     * The environment supplies its name as the environment tag and its sentryDsn as the report
     * destination.
     */
    fun createMetaData(
        appId: String,
        appVersion: String,
        environment: Environment
    ): SentryMetaData = SentryMetaData(
        wlAppIdTag = appId,
        versionTag = appVersion,
        environmentTag = environment.name,
        dsn = environment.sentryDsn
    )
}
