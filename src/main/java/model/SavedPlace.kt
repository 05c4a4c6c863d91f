package model

/** A venue as the search's points of interest read it. */
typealias SavedPlace = api.models.ApiVenue
