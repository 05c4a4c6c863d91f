/*
 * Provides the Sentry helpers the logger uses: event filters applied before sending, tag
 * shortening, and a restart that turns reporting off.
 */
package app.logging

import android.content.Context
import io.sentry.SentryEvent
import io.sentry.android.core.SentryAndroid
import io.sentry.android.core.SentryAndroidOptions

internal object SentryHelper {
    // Re-initialises Sentry without a DSN, which stops reporting
    fun initSentry(context: Context) = startSentry(context)

    fun isOnboardingEvent(event: SentryEvent) = hasOnboardingTag(event)

    fun isEmulatedEvent(event: SentryEvent) = isEmulated(event)

    fun isSideLoadedEvent(event: SentryEvent) = isSideLoaded(event)

    fun toTag(tag: String) = truncateTag(tag)

    private fun startSentry(context: Context) {
        SentryAndroid.init(context) {
            clearDsn(it)
        }
    }

    /**
     * Matches only an exact app name, and an event without an app context never matches.
     */
    private fun hasOnboardingTag(event: SentryEvent): Boolean =
        event.contexts.app?.appName == "WindsongAOB"

    private fun clearDsn(it: SentryAndroidOptions) {
        it.dsn = null
    }

    private fun isEmulated(event: SentryEvent): Boolean =
        event.contexts.device?.isSimulator == true

    /**
     * A missing isSideLoaded tag compares unequal, so such events are kept.
     */
    private fun isSideLoaded(event: SentryEvent): Boolean =
        event.getTag("isSideLoaded").equals("true")

    /**
     * Keeps the text before the first dot, so "Auth.login" becomes "Auth". A tag with no dot is
     * returned whole.
     */
    private fun truncateTag(tag: String) = tag.substringBefore(".")
}
