package app.destination

/**
 * The destination an unauthenticated user is sent to: the phone number login of [Authentication].
 */
typealias NavigationTarget = Authentication
