/*
 * Builds the body of a ride inquiry: the product id, origin and destination each as a
 * LocationRequest, and the passengers, which default to an empty list when none are given.
 */
package api.models

import app.time.Timestamp
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks which rides a product could offer between two places for these passengers.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiInquiryRequest")
data class InquiryRequest(
    @SerialName("product_id") val productId: String,
    val origin: LocationRequest,
    val destination: LocationRequest,
    val passengers: List<RideSummary> = emptyList(),
) {
    /**
     * Only lat and lng lack defaults, so a location can be built from coordinates alone; the
     * address parts, time and poi_id stay null unless set.
     */
    @Serializable
    data class LocationRequest(
        val lat: Double,
        val lng: Double,
        @SerialName("location_name") val locationName: String? = null,
        @SerialName("street_name") val streetName: String? = null,
        @SerialName("street_number") val streetNumber: String? = null,
        @SerialName("postal_code") val postalCode: String? = null,
        val city: String? = null,
        val county: String? = null,
        val country: String? = null,
        val time: Timestamp? = null,
        @SerialName("poi_id") val poiId: String? = null,
    )
}
