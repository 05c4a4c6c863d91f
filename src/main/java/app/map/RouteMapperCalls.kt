package app.map

import api.models.BookedSolution
import app.factory.AddressFormatter2

/** The tracks of [solution], called with the solution as argument (as the ride screen does). */
fun toMapTracks(solution: BookedSolution): List<MapTrack> = solution.toMapTracks()

/** The marker groups of [solution], its addresses written by [addressFormatter]. */
fun toMapMarkers(solution: BookedSolution, addressFormatter: AddressFormatter2): List<List<MarkerInfo>> =
    solution.toMarkerGroups(addressFormatter)
