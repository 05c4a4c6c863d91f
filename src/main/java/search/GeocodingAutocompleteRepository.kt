/*
 * Fetches place autocomplete suggestions for a query and product through the geocoding service,
 * sending a session id read from the session repository. fetch runs the request inside
 * Retryable.retry, and the outcome of the call is folded into Status values. An HTTP 422 clears
 * the stored session and throws Retryable.ConflictException. Other API errors become Known or
 * Unknown depending on whether an error text can be parsed. Connectivity loss becomes
 * Connectivity, and generic errors become Unknown.
 */
package search

import api.models.GeocodingSearchRequest
import api.response.RequestError
import app.result.Result
import app.status.Status
import network.GeocodingService
import app.net.Retryable
import app.net.logError
import app.net.parseErrorCode
import app.net.fold
import app.storage2.GeocodingSessionRepository

class GeocodingAutocompleteRepository(
  private val geocodingService: GeocodingService,
  private val geocodingSessionRepository: GeocodingSessionRepository
) : KeyedRemote {

  override suspend fun fetch(productId: String, query: String): Result<List<SearchData>, Status> = Retryable.retry(
    { geocodingSessionRepository.getSessionId() },
    { geocodingSessionRepository.getSessionId() },
    { sessionId -> requestAutocomplete(query, productId, sessionId) },
    { Status.unknownFailure() },
  )

  private suspend fun requestAutocomplete(query: String, productId: String, sessionId: String): Result<List<SearchData>, Status> {
    val result = geocodingService.fetch(sessionId, GeocodingSearchRequest(query, productId, ""))
    // The four handlers run in order for success, API error, connectivity loss and generic error.
    // On success, every result goes through toSearchResult, which throws for unsupported vendors.
    return result.fold(
      { response -> response.results.map { it.toSearchResult() } },
      { apiError -> this.handleApiError(apiError) },
      { this.mapConnectivityLost(it) },
      { this.mapNetworkError(it) },
    )
  }

  private fun handleApiError(apiError: RequestError.ApiError) =
    logError(apiError, ::autocompleteErrorMessage)
    .let {
      when (apiError.statusCode) {
        // 422 Unprocessable Entity: drop the stored geocoding session
        422 -> {
          // Clearing happens before the throw, so the stored session is already gone when the
          // exception leaves this method.
          geocodingSessionRepository.clear()
          throw Retryable.ConflictException
        }
        else -> {
          val message = apiError.parseErrorCode()
          // Status.Known only when parseErrorCode yields text.
          if (message != null) {
            Status.Known(message)
          } else {
            Status.Unknown
          }
        }
      }
    }

  private fun autocompleteErrorMessage() = "Failed to get autocomplete result"

  private fun mapConnectivityLost(it: RequestError.ConnectivityError) =
    Status.Connectivity

  private fun mapNetworkError(it: RequestError.GenericError) =
    Status.Unknown
}
