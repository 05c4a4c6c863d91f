/*
 * Turns an incoming Intent into a Destination by asking each parser in turn, skipping intents the
 * mapper marks ignored or excluded. On a match it starts a background job that fetches the session
 * value and logs an applink event, marks the intent with an extra, and returns without waiting for
 * that job.
 */
package deeplink

import android.content.Intent
import analytics.events.ApplinkEvent
import app.bootstrap.SessionRepository
import app.bootstrap.fetchSessionValue
import app.destination.Destination
import kotlin.text.isWhitespace
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.Logger
import kotlinx.coroutines.Dispatchers
import tracking.logEvent

class DeepLinkHandler(
    private val parsers: Set<RecoveryHandler>,
    private val bootstrapRepository: SessionRepository,
    private val trackingDispatcher: CoroutineDispatcher
) : RecoveryHandler {
    constructor(
        parsers: Set<RecoveryHandler>,
        bootstrapRepository: SessionRepository
    ) : this(
        parsers,
        bootstrapRepository,
        Dispatchers.Default
    )

    override suspend fun parse(
        intent: Intent
    ): Destination? {
        // Filtered intents return null before any parser runs, so no extra is set and no event is
        // logged.
        if (ApiResultMapper.isIgnored(intent) || ApiResultMapper.isExcluded(intent)) {
            return null
        }

        val destination = parseIntent(intent)
        if (destination == null) {
            return null
        }

        fetchBootstrapAsync()
        intent.putExtra("deep-link-processed", true)

        return destination
    }

    private suspend fun parseIntent(intent: Intent): Destination? {
        // The first non-null result wins, so the Set's iteration order decides between parsers
        // that both match.
        for (parser in parsers) {
            val destination = parser.parse(intent)
            if (destination != null) {
                return destination
            }
        }
        return null
    }
    /**
     * A fresh scope on the tracking dispatcher is created for each call.
     */
    private fun fetchBootstrapAsync(): Job = CoroutineScope(trackingDispatcher).launch {
        try {
            val response = bootstrapRepository.fetchSessionValue()
            val providerLabel = response?.provider?.name ?: "No Provider"
            // Example: base "x Foo bar" with provider "Foo" becomes "x  bar", then "xbar", then
            // "Xbar".
            val cleanedLabel = ApiResultMapper.get()
                .replace(providerLabel, "")
                .filter { !it.isWhitespace() }
                // keeps the characters at index 0..30
                .filterIndexed { index, _ -> index <= 30 }
                .replaceFirstChar { it.uppercaseChar() }
            logEvent(ApplinkEvent(cleanedLabel))
        } catch (e: Exception) {
            // Any failure, such as no session, is swallowed; the deep link still resolves.
            if (Logger.isEnabled(LogLevel.INFO)) Logger.info(this, "Can't get bootstrap. Probably because user is not logged in but opened app via app link")

        }
    }
}
