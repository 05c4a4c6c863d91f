/*
 * Fetches the terms-of-service, privacy-policy and imprint URLs from the passenger service, and
 * retries failed calls with a backoff delay. fetch makes up to five calls to fetchClientInfo.
 * fetchClientInfo maps each service outcome onto a FetchResult and logs API, connectivity and
 * generic errors.
 */
package clientinfo

import app.flow.backoffDelays
import app.network2.PassengerService
import app.network2.firstErrorCode
import app.network2.foldResult
import app.network2.logError
import clientinfo.GetClientInfoUrlsAction.FetchResult
import clientinfo.GetClientInfoUrlsAction.FetchResult.FetchError
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import logging.logError
import logging.logWarning

internal class ClientInfoFetcher(private val iokiService: PassengerService) : GetClientInfoUrlsAction {

  override suspend fun fetch(): FetchResult {
    // A new iterator per fetch, so each fetch starts at the first backoff delay; each value is
    // read as seconds.
    val delays = backoffDelays().iterator()

    // four attempts with a backoff delay after each error, then one last attempt
    repeat(4) {
      val result = fetchClientInfo()
      // Interrupted is also a FetchError, so an intercepted call is retried after a delay too.
      if (result is FetchError) {
        delay(delays.next().seconds)
      } else if (result is FetchResult.Success) {
        return result
      }
    }

    // Returned as is, whether it succeeds or fails, with no delay after it.
    return fetchClientInfo()
  }

  private suspend fun fetchClientInfo(): FetchResult = iokiService
    .fetchClientInfo()
    .foldResult(
      onSuccess = {
        FetchResult.Success(
          termsOfServiceUrl = it.termsOfServiceUrl,
          privacyPolicyUrl = it.privacyPolicyUrl,
          imprintUrl = it.imprintUrl,
        )
      },
      onApiError = {
        logError(it) { "error on getting client info" }
        FetchError.Generic(it.firstErrorCode())
      },
      onConnectivityError = {
        logWarning(it.error)
        FetchError.Connectivity
      },
      onGenericError = {
        logError(it.error)
        FetchError.Generic(null)
      },
      onIntercepted = { FetchError.Interrupted },
    )
}
