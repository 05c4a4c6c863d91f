package app.terms

import api.models.ErrorDetail

/**
 * Looks at the error items of a failed response; true when it handled them.
 */
interface ApiErrorHandler {
    fun handle(apiErrors: List<ErrorDetail.Item>, httpResponseCode: Int): Boolean
}
