/*
 * Updates the user profile through the passenger service with a version check. Before each update,
 * the current user's version is fetched and copied into the request, and a successful response
 * becomes a UserProfile. Failures from both calls share the same mappers, which log them and turn
 * HTTP, connectivity and other failures into Status errors. A 409 response throws
 * Retryable.ConflictException inside the retry callback instead of being mapped.
 */
package user

import app.status.Status.ErrorModelHolder as ServiceError
import app.network2.ApiResult.ApiFailure
import app.network2.PassengerService
import app.network2.Retryable
import app.network2.firstErrorCode
import app.network2.foldResult
import app.network2.logError
import app.result.Result
import app.status.Status
import app.result.failure
import app.result.success
import app.userprofile.UserProfile
import app.userprofile.toUserProfile
import com.dormeria.lib.api.v1.models.ApiAuthenticatedUserResponse
import com.dormeria.lib.api.v1.models.ApiUpdateUserRequest
import logging.logError
import logging.logWarning

internal class UserRepository(
  private val iokiService: PassengerService,
) : UserUpdateService {

  /**
   * Calls fetchAvailableServices and keeps only the response's version number; each failure kind
   * goes to its own mapper.
   */
  private suspend fun fetchAuthenticatedUser(): Result<Int, Status> =
    iokiService.fetchAvailableServices().foldResult(
      onSuccess = ::toUserResult,
      onApiError = ::mapUpdateFailure,
      onConnectivityError = ::mapConnectivityError,
      onGenericError = ::mapUnexpectedError,
    )

  private fun toUserResult(response: ApiAuthenticatedUserResponse): Result<Int, Status> = success(response.version)

  /**
   * Uses the first error code in the HTTP failure to pick a specific Status failure; with no code
   * it falls back to the generic failure.
   */
  private fun mapUpdateFailure(it: ApiFailure.HttpFailure): Result<Nothing, Status> {
    logError(it) { "Failed to update user" }

    return firstErrorCode(it)
      ?.let { error -> ServiceError.failureFor(error) }
      ?: ServiceError.genericFailure()
  }

  private fun mapConnectivityError(it: ApiFailure.ConnectivityFailure): Result<Nothing, Status> {
    logWarning(it.error) { "Failed to update user due to connectivity issues" }
    return ServiceError.connectivityFailure()
  }

  private fun mapUnexpectedError(it: ApiFailure.GenericFailure): Result<Nothing, Status> {
    logError(it.error) { "Failed to update user" }
    return ServiceError.genericFailure()
  }

  // Takes the version of the current user into the request
  private suspend fun continueUpdateUser(request: ApiUpdateUserRequest): Result<ApiUpdateUserRequest, Status> {
    // A failed fetch is returned as is, so no update is sent; otherwise the request is copied with
    // the fetched version, e.g. a fetched version 7 replaces whatever version the caller set.
    return when (val result = fetchAuthenticatedUser()) {
      is Result.Failure -> result
      is Result.Success -> success(request.copy(version = result.data))
    }
  }

  /**
   * The transform step refreshes the version and the source step sends the update; onFailure logs
   * the error and returns the generic failure.
   */
  override suspend fun updateUser(request: ApiUpdateUserRequest): Result<UserProfile, Status> =
    Retryable.retry(
      fn = { success(request) },
      transform = { continueUpdateUser(request) },
      source = { result ->
        when (result) {
          is Result.Failure -> failure(result.error)
          is Result.Success ->
            iokiService.updateUser(result.data).foldResult(
              onSuccess = { response -> success(response.toUserProfile()) },
              onApiError = { httpFailure ->
                // On conflict, retry with a freshly fetched user version
                if (httpFailure.statusCode == 409) {
                  throw Retryable.ConflictException
                }
                mapUpdateFailure(httpFailure)
              },
              onConnectivityError = ::mapConnectivityError,
              onGenericError = ::mapUnexpectedError,
            )
        }
      },
      onFailure = { error ->
        logWarning(error) { "Failed to update user after retries" }
        ServiceError.genericFailure()
      },
      attempt = 1,
    )
}
