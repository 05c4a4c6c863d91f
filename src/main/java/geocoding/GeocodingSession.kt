package geocoding

/**
 * Ends the current geocoding session, so the next search starts a new one.
 */
fun interface GeocodingSession {
    suspend fun end()
}
