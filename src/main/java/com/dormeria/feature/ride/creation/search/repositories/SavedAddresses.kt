/*
 * Holds up to two saved addresses. Each one is either a place known by its place id, or a station
 * with coordinates and optional address parts. firstAddress and secondAddress simply return home
 * and work. The no-argument form is empty and enabled.
 */
package com.dormeria.feature.ride.creation.search.repositories

/**
 * The user's saved home and work addresses, as shown in the search filter row.
 */
open class SavedAddresses(
    val home: SavedAddress? = null,
    val work: SavedAddress? = null,
    val enabled: Boolean = true,
) {
    val firstAddress: SavedAddress? get() = home
    val secondAddress: SavedAddress? get() = work

    sealed class SavedAddress {
        abstract val name: String

        data class Place(override val name: String, val placeId: String) : SavedAddress()

        data class Station(override val name: String, val location: Location) : SavedAddress() {
            /**
             * The same value as name.
             */
            val stationName: String get() = name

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
