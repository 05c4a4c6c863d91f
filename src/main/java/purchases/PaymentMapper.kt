package purchases

import api.response.RequestError
import app.net.parseErrorCode
import app.status.Status

/**
 * Maps an API error to the status shown in the UI.
 */
fun RequestError.toPaymentState(): Status = when (this) {
    is RequestError.ApiError -> parseErrorCode()
        ?.let { Status.Known(it) }
        ?: Status.Unknown
    is RequestError.ConnectivityError -> Status.Connectivity
    is RequestError.GenericError -> Status.Unknown
}
