package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The body of an error response, as purchase results read it.
 */
@Serializable
data class ErrorResponse(
    @SerialName("api_errors")
    val errors: List<ErrorDetail> = emptyList(),
) {
    @Serializable
    data class ErrorDetail(
        val message: String,
        val code: String,
    )
}
