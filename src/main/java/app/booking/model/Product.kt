/*
 * Describes a bookable product with its service areas, an optional avatar and optional map bounds.
 */
package app.booking.model

import app.geo.BoundingBox
import com.dormeria.lib.api.v1.models.PassengerApiArea

/**
 * Only drtArea is required; intermodalArea, avatar and boundingBox may be null.
 */
data class Product(
    val id: String,
    val name: String,
    val description: String,
    val avatar: Avatar?,
    val drtArea: PassengerApiArea,
    val intermodalArea: PassengerApiArea?,
    val boundingBox: BoundingBox?
) {
    data class Avatar(
        val lightModeUrl: String,
        val darkModeUrl: String
    )
}
