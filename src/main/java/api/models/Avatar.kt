package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Picture of a station, driver or vehicle. java.io.Serializable, because screens keep stations
 * in their saved state.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiAvatar")
data class Avatar(
    val image: Image? = null,
) : java.io.Serializable {
    @Serializable
    data class Image(
        val source: Source? = null,
    ) : java.io.Serializable {
        val variant: Source? get() = source

        @Serializable
        data class Source(
            val url: String,
        ) : java.io.Serializable
    }
}
