package app.tos2

import app.network2.ListItemChecker
import app.tos.TosNotAcceptedSignaler
import com.dormeria.lib.api.v1.models.ApiErrorBody.ApiError

class TosErrorHandler(private val tosNotAcceptedSignaler: TosNotAcceptedSignaler) : ListItemChecker {
    /**
     * Parameter i is the HTTP status. Returns true only after the signal fires, so callers can
     * treat the errors as handled.
     */
    override fun hasItemAt(apiErrors: MutableList<ApiError>, i: Int): Boolean {
        // HTTP 422 with a terms error means the terms of service still have to be accepted
        if (i == 422 && isTermsNotAccepted(apiErrors)) {
            tosNotAcceptedSignaler.signal()
            return true
        }
        return false
    }
}
