package passenger.options

/**
 * A request to show the confirm dialog of the passenger options screen; it carries no data.
 */
typealias DialogAccept = Unit
