package app.storage2

/**
 * The geocoding session store under the name the search repositories ask for.
 */
typealias GeocodingSessionRepository = SessionRepository
