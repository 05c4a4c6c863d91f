/*
 * Decides whether an API error list reports unaccepted terms: it is true as soon as any item's
 * code equals either terms-not-accepted code, and null, empty or unmatched lists give false.
 */
package app.terms

import api.models.ErrorDetail
import app.net.ErrorCode

internal object TermsNotAcceptedChecker {
    fun isTermsNotAccepted(list: List<ErrorDetail.Item>?) = hasTermsNotAccepted(list)

    private fun hasTermsNotAccepted(list: List<ErrorDetail.Item>?): Boolean {
        if (list.isNullOrEmpty()) return false
        for (item in list) {
            if (item.code == ErrorCode.CURRENT_TERMS_NOT_ACCEPTED.code ||
                item.code == ErrorCode.TERMS_NOT_ACCEPTED.code
            ) {
                return true
            }
        }
        return false
    }
}
