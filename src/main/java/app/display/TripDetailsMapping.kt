package app.display

import api.models.TripDetailsResponse

/** The station of a trip, as StationClickReducer asks for it. */
internal fun TripDetailsResponse.toTripDetails(): TripDetails = toTripDetails(this)
