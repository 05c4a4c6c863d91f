/*
 * Sends log output to Sentry. Info and warnings become breadcrumbs, while errors add a breadcrumb
 * and also capture a full event. onAttach starts Sentry with the metadata's DSN and drops
 * emulated, side-loaded and onboarding events before sending. It also sets fixed tags and follows
 * the signed-in user. onDetach stops following the user and restarts Sentry without a DSN.
 */
package app.logging

import android.content.Context
import auth.AuthSession
import extensions.flatMapMaybe2
import io.sentry.Breadcrumb
import io.sentry.Sentry
import io.sentry.SentryEvent
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid
import io.sentry.protocol.Message
import io.sentry.protocol.User
import logging.LogLevel
import logging.Logger.LogBackend
import optional.orNull
import io.reactivex.rxjava3.disposables.Disposable

class SentryLogger(
    private val context: Context,
    private val sentryMetaData: SentryMetaData,
    private val userAuthRepo: AuthSession
) : LogBackend {
    /**
     * Holds the user-id subscription created in onAttach so that onDetach can dispose of it.
     */
    private var subscription: Disposable? = null

    /**
     * Debug is never loggable, which matches the empty debug method.
     */
    override fun isLoggable(severity: LogLevel) = severity != LogLevel.DEBUG

    override fun debug(tag: String, message: String) {
    }

    override fun info(tag: String, message: String) {
        captureMessageEvent(tag, SentryLevel.INFO, message)
    }

    override fun warn(tag: String, message: String?, error: Throwable?) {
        captureMessageEvent(tag, SentryLevel.WARNING, message, error)
    }

    /**
     * The breadcrumb is recorded first, so it is already in scope when the error event is
     * captured.
     */
    override fun error(tag: String, message: String?, error: Throwable?) {
        captureMessageEvent(tag, SentryLevel.ERROR, message, error)
        captureErrorEvent(tag, SentryLevel.ERROR, message, error)
    }

    override fun onAttach() {
        SentryAndroid.init(context) { options ->
            options.dsn = sentryMetaData.dsn
            options.release = sentryMetaData.versionTag
            options.environment = sentryMetaData.environmentTag
            options.setEnablePerformanceV2(true)
            // The filters run in order, and returning null discards the event, so only events that
            // pass all three are sent.
            options.setBeforeSend { event, _ ->
                if (SentryHelper.isEmulatedEvent(event)) null
                else if (SentryHelper.isSideLoadedEvent(event)) null
                else if (SentryHelper.isOnboardingEvent(event)) null
                else event
            }
        }
        // These tags apply to every later event, and app_id always comes from the fixed
        // packageName.
        Sentry.setTag("app_id", sentryMetaData.packageName)
        Sentry.setTag("wl_app_id", sentryMetaData.wlAppIdTag)
        Sentry.setTag("version", sentryMetaData.versionTag)
        Sentry.setTag("environment", sentryMetaData.environmentTag)
        // Each session value is mapped through flatMapMaybe2 to its userId, and every id it emits
        // replaces the current Sentry user.
        subscription = userAuthRepo.session
            .flatMapMaybe2 { it.orNull()?.userId }
            .subscribe { userId ->
                User().apply {
                    id = userId
                }.let(Sentry::setUser)
            }
    }

    override fun onDetach() {
        subscription?.dispose()
        SentryHelper.initSentry(context)
    }

    private fun captureMessageEvent(tag: String, level: SentryLevel, message: String?, error: Throwable? = null) {
        // Falls back to the error's message when message is null. With neither, no breadcrumb is
        // recorded: warn(tag, null, null) adds nothing.
        val msg = message ?: error?.message ?: return
        Breadcrumb().apply {
            this.message = msg
            // The category is the tag cut at its first dot.
            category = SentryHelper.toTag(tag)
            this.level = level
        }.let(Sentry::addBreadcrumb)
    }

    private fun captureErrorEvent(tag: String, level: SentryLevel, message: String?, error: Throwable?) {
        SentryEvent().apply {
            setTag("className", SentryHelper.toTag(tag))
            this.level = level
            // The message and throwable are set only when present, so an event may carry nothing
            // but the className tag and the level.
            message?.let {
                this.message = Message().apply {
                    this.message = it
                }
            }
            error?.let { throwable = it }
        }.let(Sentry::captureEvent)
    }
}
