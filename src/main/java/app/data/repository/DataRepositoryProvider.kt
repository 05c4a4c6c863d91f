package app.data.repository

/**
 * The name the vehicle details factory reads the ride observer provider under.
 */
typealias DataRepositoryProvider = RideObserverProvider
