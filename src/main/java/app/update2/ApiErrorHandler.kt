package app.update2

import api.models.ErrorItem

/**
 * Looks at the error details of a failed response; true when it handled them.
 */
internal interface ApiErrorHandler {
    fun handleApiError(apiErrors: List<ErrorItem.Detail>, httpCode: Int): Boolean
}
