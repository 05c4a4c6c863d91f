/*
 * Carries a lounge trip point and an optional search address for a search.
 */
package prebooking

import app.display.TripPoint

data class SearchArgs(
    val lounge: TripPoint,
    val searchAddress: String?
)
