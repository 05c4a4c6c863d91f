package app.user

import app.result.Result
import app.status.Status
import com.dormeria.lib.api.v1.models.ApiUserFlagsRequest

/**
 * Stores the user's flags; UserFlagsSyncer is the implementation.
 */
interface UpdateUserFlagsAction {
    suspend fun sync(input: UserFlags): Result<Unit, Status>

    suspend fun update(input: UserFlags): Result<Unit, Status> = sync(input)
}

typealias ErrorItem = UpdateUserFlagsAction

typealias ErrorDisplayModel = Result<Unit, Status>

/**
 * The flags as the API takes them, against the given profile version.
 */
internal fun UserFlags.toUserFlagsRequest(version: Int): ApiUserFlagsRequest = ApiUserFlagsRequest(
    version = version,
    termsAccepted = termsAccepted,
    minimumAgeConfirmed = minimumAgeConfirmed,
    analyticsTracking = analyticsTracking,
)
