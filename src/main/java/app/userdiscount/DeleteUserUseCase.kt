/*
 * Asks the sign-up API to delete the current user and reports the outcome as Result<Unit, Status>.
 * On success the stored preferences are cleared. Each failure kind is logged and mapped to a
 * Status: API errors to a parsed Known code or Unknown, connectivity errors to Connectivity, and
 * generic errors to Unknown.
 */
package app.userdiscount

import api.response.RequestError
import app.net.fold
import app.net.logError
import app.net.parseErrorCode
import network.SignUpApi
import app.result.Result
import app.status.Status
import app.user.DeletePreferencesAction
import logging.logError
import logging.logWarning

class DeleteUserUseCase(
    private val userService: SignUpApi,
    private val deletePreferencesAction: DeletePreferencesAction
) : ValueTransformer {
    override suspend fun transform(): Result<Unit, Status> {
        return userService.deleteUser().fold(
            onSuccess = ::onDeleteCompleted,
            onApiError = ::onDeleteFailed,
            onConnectivityError = ::handleDeleteResult,
            onGenericError = ::handleDeleteStatus
        )
    }

    private fun onDeleteCompleted(@Suppress("UNUSED_PARAMETER") unit: Unit) {
        deletePreferencesAction.invoke()
    }

    private fun onDeleteFailed(error: RequestError.ApiError): Status {
        logError(error) { deleteFailedMessage() }
        // When parseErrorCode yields null, the caller sees Status.Unknown rather than a Known
        // status.
        return error.parseErrorCode()?.let(Status::Known) ?: Status.Unknown
    }

    private fun deleteFailedMessage() = "Failed when deleting user"

    private fun handleDeleteResult(result: RequestError.ConnectivityError): Status {
        // Connectivity problems are logged only as warnings, unlike the other two failure kinds.
        logWarning(result.throwable)
        return Status.Connectivity
    }

    private fun handleDeleteStatus(result: RequestError.GenericError): Status {
        logError(result.throwable)
        return Status.Unknown
    }
}
