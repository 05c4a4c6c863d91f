/*
 * Tells whether an API error list holds either terms-not-accepted code.
 */
package app.tos2

import app.network2.ApiErrorCode
import com.dormeria.lib.api.v1.models.ApiErrorBody.ApiError

fun isTermsNotAccepted(list: List<ApiError>): Boolean {
    return containsTermsNotAccepted(list)
}

private fun containsTermsNotAccepted(list: List<ApiError>): Boolean {
    if (list.isEmpty()) {
        return false
    }
    var found = false
    // The loop does not stop at the first match, and a list of [other, TERMS_NOT_ACCEPTED] ends
    // with found true.
    for (apiError in list) {
        if (apiError.code != ApiErrorCode.CURRENT_TERMS_NOT_ACCEPTED.code && apiError.code != ApiErrorCode.TERMS_NOT_ACCEPTED.code) {
        } else {
            found = true
        }
    }
    return found
}
