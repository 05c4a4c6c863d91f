package com.dormeria.feature.ride.creation.search.repositories

/**
 * The user's saved home and work addresses; either may be unset.
 */
data class SavedAddresses(
    val home: SavedAddress? = null,
    val work: SavedAddress? = null,
) {

    sealed class SavedAddress {

        abstract val name: String

        /**
         * A place, resolved by its placeId when opened.
         */
        data class Place(override val name: String, val placeId: String) : SavedAddress()

        /**
         * A station, opened as-is from its location.
         */
        data class Station(
            override val name: String,
            val stationName: String,
            val location: Location,
        ) : SavedAddress() {

            data class Location(
                val latitude: Double,
                val longitude: Double,
                val locationName: String,
                val stationNumber: String? = null,
                val stationType: String? = null,
                val streetNumber: String? = null,
                val streetName: String? = null,
                val region: String? = null,
                val city: String? = null,
                val countryCode: String? = null,
            )
        }
    }
}
