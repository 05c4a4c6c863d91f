package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The body of an error response, as the app update check reads it.
 */
@Serializable
data class ErrorItem(
    @SerialName("api_errors")
    val errors: List<Detail> = emptyList(),
) {
    @Serializable
    data class Detail(
        val message: String,
        val code: String,
    )
}
