package app.startup

/**
 * The backend refused the app's version: start-up waits a day before it checks again.
 */
class OutdatedVersionException : Exception()

typealias AppVersionOutdatedException = OutdatedVersionException
