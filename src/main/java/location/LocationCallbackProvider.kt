package location

/**
 * The location component's permission refresh, run when the app comes back to the foreground.
 */
typealias LocationCallbackProvider = LocationRefreshAction
