package api.models

/**
 * The rides list's filter as the bookings screen names it.
 */
typealias RideFilter = ApiRideFilterType
