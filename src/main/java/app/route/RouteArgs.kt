package app.route

/**
 * What a route destination opens: a ticket web page by its link.
 */
sealed interface RouteArgs {
    data class Link(val url: String) : RouteArgs
}
