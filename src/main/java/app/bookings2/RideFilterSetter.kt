package app.bookings2

import api.models.ApiRideFilterType
import api.models.RideFilter

/**
 * Clears the kept ride bookings of a filter, so the next load starts at the first page.
 */
interface RideFilterSetter {
    fun setFilterType(apiRideFilterType: ApiRideFilterType)

    fun clear(filter: RideFilter) = setFilterType(ApiRideFilterType.valueOf(filter.name))
}

typealias ClearIxviLinAction = RideFilterSetter
