package app.payment6

import api.response.RequestError
import app.net.Retryable
import purchases.toPaymentState
import app.status.Status
import java.net.HttpURLConnection

/**
 * Maps a failed ride submission to the status shown to the user. A 409 (the ride changed since the
 * version sent) is thrown as [Retryable.ConflictException], so [Retryable] submits again.
 */
internal object ApiErrorMapper {
    fun toStatus(error: RequestError): Status {
        if (error is RequestError.ApiError && error.statusCode == HttpURLConnection.HTTP_CONFLICT) {
            throw Retryable.ConflictException
        }
        return error.toPaymentState()
    }
}
