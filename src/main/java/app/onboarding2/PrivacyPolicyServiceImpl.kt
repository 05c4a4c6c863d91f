/*
 * Fetches the privacy policy URL through the client API and returns it as a successful Result. On
 * any failure it logs the error and returns a Status instead.
 */
package app.onboarding2

import network.ClientApi
import app.net.logError
import app.net.parseErrorCode
import app.net.fold
import app.result.Result
import app.status.Status
import logging.logError
import logging.logWarning

class PrivacyPolicyServiceImpl(private val clientService: ClientApi): GetPrivacyPolicyAction {

    override suspend fun execute(): Result<String, Status> =
        clientService.privacyPolicy().fold(
            { it.url },
            { error ->
                logError(error) { "error on loading privacy policy url" }
                val text = error.parseErrorCode()
                // If no error code can be parsed, the caller gets Status.Unknown rather than a
                // known text.
                if (text != null) Status.Known(text) else Status.Unknown
            },
            { error ->
                logWarning(error.throwable)
                Status.Connectivity
            },
            { error ->
                logError(error.throwable)
                Status.Unknown
            },
        )
}
