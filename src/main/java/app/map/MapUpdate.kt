package app.map

/** A camera move of the ride map (see mapupdate.ActionMapUpdate). */
typealias MapUpdate = mapupdate.ActionMapUpdate
