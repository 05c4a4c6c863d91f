package app.api.errors

import app.errors.findError
import com.dormeria.lib.api.v1.models.ApiErrorBody.ApiError

/**
 * Picks the API error a handler reports, as app.errors.findError does.
 */
internal object ApiErrorParser {
    fun findApiError(apiErrors: List<ApiError>): ApiError? = findError(apiErrors)
}
