package api.models

import kotlinx.datetime.LocalDate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A personal discount the user can buy. A FIXED discount is valid from validFrom; a
 * RELATIVE_TO_CREATION one from the day the user picks.
 */
@Serializable
data class AvailableDiscount(
    val id: String,
    val title: String,
    @SerialName("description")
    val subtitle: String,
    val price: Amount,
    @SerialName("time_validity_mode")
    val type: Type,
    @SerialName("fixed_start_date")
    val validFrom: LocalDate? = null,
) {
    @Serializable
    enum class Type {
        @SerialName("fixed_dates")
        FIXED,

        @SerialName("default_duration")
        RELATIVE_TO_CREATION
    }
}
