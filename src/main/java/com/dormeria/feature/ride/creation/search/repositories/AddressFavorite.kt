package com.dormeria.feature.ride.creation.search.repositories

import com.squareup.moshi.JsonClass

/**
 * A place the user saved as a favorite: its place id and the texts shown for it.
 */
@JsonClass(generateAdapter = true)
data class AddressFavorite(
    val placeId: String,
    val title: String,
    val mainText: String,
    val subText: String,
) {
    /** The place id, under the name search results use. */
    val id: String get() = placeId
}
