/*
 * Decodes a point of interest of a product with its coordinates and optional address parts. The
 * venue type goes through VenueTypeSerializer, which is given OTHER as its fallback, and a missing
 * type also defaults to OTHER. Venue is a shorter alias for the same class.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A place of interest shown on the map of a product.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiVenue")
data class ApiVenue(
    val id: String,
    @SerialName("product_id") val productId: String,
    val type: VenueType = VenueType.OTHER,
    val latitude: Double,
    val longitude: Double,
    @SerialName("location_name") val locationName: String? = null,
    @SerialName("street_name") val streetName: String? = null,
    @SerialName("street_number") val streetNumber: String? = null,
    @SerialName("formatted_street") val formattedStreet: String? = null,
    @SerialName("postal_code") val postalCode: String? = null,
    val city: String? = null,
    val county: String? = null,
    val country: String? = null,
) {
    /**
     * Types the app doesn't know read as OTHER.
     */
    @Serializable(VenueTypeSerializer::class)
    enum class VenueType {
        /**
         * Only the names listed here are recognised. Any other type string the server sends ends
         * up as OTHER.
         */
        DRUGSTORE,
        COFFEE,
        WINEBAR,
        RESTAURANT,
        HOSPITAL,
        GROCERYSTORE,
        HOTEL,
        STATION,
        TRAM,
        BUS,
        TRAIN,
        SHARING_STATION,
        OTHER
    }
}

/**
 * Receives every VenueType entry and OTHER as the value to use for unmatched input.
 */
object VenueTypeSerializer : LenientEnumSerializer<ApiVenue.VenueType>(
    "api.models.VenueType",
    ApiVenue.VenueType.entries,
    ApiVenue.VenueType.OTHER,
)

typealias Venue = ApiVenue
