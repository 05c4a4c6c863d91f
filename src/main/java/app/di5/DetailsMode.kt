package app.di5

/**
 * What the footer of the ride status screen shows.
 */
enum class DetailsMode {
    Empty,
    Details,
    DetailsWithDone,
    DetailsWithTicket,
}
