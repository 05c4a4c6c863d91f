/*
 * Changing the ride filter clears the store's session and hands it the new filter.
 */
package app.bookings2

import api.models.ApiRideFilterType
import app.bookings.list.SessionStore

class RideFilterUpdater(
    private val ixviLinRepository: SessionStore
) : RideFilterSetter {

    override fun setFilterType(apiRideFilterType: ApiRideFilterType) {
        ixviLinRepository.clearSession(newFilter = apiRideFilterType)
    }
}
