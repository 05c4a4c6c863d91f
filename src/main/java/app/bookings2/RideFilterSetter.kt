package app.bookings2

import api.models.ApiRideFilterType

/**
 * Clears the kept ride bookings of a filter, so the next load starts at the first page.
 */
interface RideFilterSetter {
    fun setFilterType(apiRideFilterType: ApiRideFilterType)

    fun clear(apiRideFilterType: ApiRideFilterType) = setFilterType(apiRideFilterType)
}

typealias ClearIxviLinAction = RideFilterSetter
