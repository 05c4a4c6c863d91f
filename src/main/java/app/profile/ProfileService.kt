/*
 * Wraps a PassengerService so that five account calls also refresh the stored user profile. Each
 * overridden call goes to accountApi() and then to applyAndSave. On success, applyAndSave picks
 * the authenticated user out of the result, converts it with toUserProfileFromApi and passes it to
 * userProfileUpdater. It then returns the result unchanged. Failed results skip the profile
 * update.
 */
package app.profile

import app.network2.ApiResult
import app.network2.PassengerService
import app.userprofile.UserProfileUpdater
import app.userprofile.toUserProfileFromApi
import com.dormeria.lib.api.v1.models.ApiAuthenticatedUserResponse
import com.dormeria.lib.api.v1.models.ApiMarketingResponse
import com.dormeria.lib.api.v1.models.ApiUpdatePhoneNumberRequest
import com.dormeria.lib.api.v1.models.ApiUpdateUserRequest
import decorators.AbstractServiceDecorator

class ProfileService(
    iokiService: PassengerService,
    private val userProfileUpdater: UserProfileUpdater
) : AbstractServiceDecorator(iokiService) {

    override suspend fun fetchCurrentUser(): ApiResult<ApiMarketingResponse> {
        return accountApi()
            .fetchCurrentUser()
            .applyAndSave { it.extractMarketingUserFallback() }
    }

    override suspend fun updatePhoneNumber(request: ApiUpdatePhoneNumberRequest): ApiResult<ApiAuthenticatedUserResponse> {
        return accountApi()
            .updatePhoneNumber(request)
            .applyAndSave { it.unwrapUserResponse() }
    }

    override suspend fun fetchAvailableServices(): ApiResult<ApiAuthenticatedUserResponse> {
        return accountApi()
            .fetchAvailableServices()
            .applyAndSave { it.unwrapUser() }
    }

    override suspend fun updateUser(request: ApiUpdateUserRequest): ApiResult<ApiAuthenticatedUserResponse> {
        return accountApi()
            .updateUser(request)
            .applyAndSave { it.unwrapUserResponseAlt() }
    }

    override suspend fun fetchClientInfo2(): ApiResult<ApiMarketingResponse> {
        return accountApi()
            .fetchClientInfo2()
            .applyAndSave { it.extractMarketingUser() }
    }

    // Stores the returned user profile when the call succeeded.
    private fun <T> ApiResult<T>.applyAndSave(
        function: (ApiResult.Success<T>) -> ApiAuthenticatedUserResponse
    ): ApiResult<T> {
        // Only a Success is read; any other ApiResult is returned as is, so the stored profile
        // keeps its previous value.
        if (this is ApiResult.Success) {
            // The profile is updated before the result is returned, so a caller reading the
            // profile right after the call sees the new data.
            userProfileUpdater.update(function(this).toUserProfileFromApi())
        }
        return this
    }

    /**
     * For plain authenticated-user responses the data already is the user and is returned
     * directly; the helpers at 248 and 252 do the same.
     */
    private fun ApiResult.Success<ApiAuthenticatedUserResponse>.unwrapUser(): ApiAuthenticatedUserResponse {
        return this.data
    }

    private fun ApiResult.Success<ApiAuthenticatedUserResponse>.unwrapUserResponse(): ApiAuthenticatedUserResponse {
        return this.data
    }

    private fun ApiResult.Success<ApiAuthenticatedUserResponse>.unwrapUserResponseAlt(): ApiAuthenticatedUserResponse {
        return this.data
    }

    /**
     * Marketing results carry the user one level down, so the profile is read from data.user.
     */
    private fun ApiResult.Success<ApiMarketingResponse>.extractMarketingUser(): ApiAuthenticatedUserResponse {
        return this.data.user
    }

    private fun ApiResult.Success<ApiMarketingResponse>.extractMarketingUserFallback(): ApiAuthenticatedUserResponse {
        return this.data.user
    }
}
