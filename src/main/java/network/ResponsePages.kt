package network

import api.models.ApiProduct
import api.models.EldeZoResponse
import api.models.Ride
import kotlinx.serialization.Serializable

/**
 * The products of one page of the ticketing shop.
 */
@Serializable
data class TicketingProductPage(
    val products: List<ApiProduct>,
)

/**
 * The ride series of one page.
 */
@Serializable
data class EldeZoPage(
    val items: List<EldeZoResponse>,
)

/**
 * The answer to an inquiry: one item per offered ride, without a ride where none fits.
 */
@Serializable
data class InquiryResponse(
    val items: List<Item>,
) {
    @Serializable
    data class Item(
        val ride: Ride? = null,
    )
}

/**
 * Where the privacy policy is.
 */
@Serializable
data class PrivacyPolicyLink(
    val url: String,
)
