package purchases

import app.api.ApiError
import app.net.ApiResults
import app.status.Status

/**
 * Maps an API error to the status shown in the UI.
 */
fun ApiError.toPaymentState(): Status = when (this) {
    is ApiError.ApiError -> ApiResults.parseErrorCode(this)
        ?.let { Status.Known(it) }
        ?: Status.Unknown
    is ApiError.ApiSuccess -> Status.Connectivity
    is ApiError.ApiException -> Status.Unknown
}
