package app.coachmark

/**
 * A chain of coachmark keys, as the container and the manager factory name it.
 */
typealias DriverData = KeyChain
