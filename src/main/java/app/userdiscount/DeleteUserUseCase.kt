package app.userdiscount

import app.net.ApiError
import app.net.ApiResults
import network.SignUpApi
import app.result.Result
import app.status.Status
import app.user.DeletePreferencesAction
import logging.LogUtils

class DeleteUserUseCase(
    private val userService: SignUpApi,
    private val deletePreferencesAction: DeletePreferencesAction
) : ValueTransformer {
    override suspend fun transform(): Result<Unit> {
        // Every outcome maps to a Status: a parsed API error code gives Known, the
        // ApiSuccess-typed failure gives Connectivity, others give Unknown.
        return ApiResults.fold(
            result = userService.deleteUser(),
            onSuccess = ::onDeleteCompleted,
            onApiException = ::onDeleteFailed,
            onError = ::handleDeleteResult,
            onException = ::handleDeleteStatus
        )
    }

    private fun onDeleteCompleted(@Suppress("UNUSED_PARAMETER") unit: Unit) {
        // Local preferences are cleared only after the server confirms deletion, so a failed
        // request keeps them.
        deletePreferencesAction.invoke()
    }

    private fun onDeleteFailed(error: ApiError.ApiError): Status {
        ApiResults.logError(this, error) { deleteFailedMessage() }
        // Falls back to Unknown when no error code can be parsed.
        return ApiResults.parseErrorCode(error)?.let(Status::Known) ?: Status.Unknown
    }

    private fun deleteFailedMessage() = "Failed when deleting user"

    private fun handleDeleteResult(result: ApiError.ApiSuccess<Unit>): Status {
        LogUtils.logWarning(this, result.exception)
        return Status.Connectivity
    }

    private fun handleDeleteStatus(result: ApiError.ApiException): Status {
        LogUtils.logError(this, result.exception)
        return Status.Unknown
    }
}
