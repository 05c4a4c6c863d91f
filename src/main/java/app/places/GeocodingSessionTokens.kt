package app.places

import app.storage2.GeocodingSessionRepository

/**
 * The current geocoding session's id, under the name the place details lookup reads it by.
 */
internal suspend fun GeocodingSessionRepository.fetchSession(): String = getSession()
