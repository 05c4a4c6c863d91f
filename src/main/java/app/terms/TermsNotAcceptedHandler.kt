package app.terms

import api.models.ErrorDetail
import app.tos.TosNotAcceptedSignaler

/**
 * Handler for api user terms not accepted errors. Uses a [TosNotAcceptedSignaler] to signal
 * if such an error occurs.
 */
class TermsNotAcceptedHandler(private val tosNotAcceptedSignaler: TosNotAcceptedSignaler) : ApiErrorHandler {
    /**
     * Returns true only for a 422 whose error list carries a terms-not-accepted code; any other
     * status or list returns false without signalling.
     */
    override fun handle(
        apiErrors: List<ErrorDetail.Item>,
        httpResponseCode: Int,
    ): Boolean {
        // 422: Unprocessable Entity
        if (httpResponseCode == 422 && TermsNotAcceptedChecker.isTermsNotAccepted(apiErrors)) {
            tosNotAcceptedSignaler.signal()
            return true
        }
        return false
    }
}
