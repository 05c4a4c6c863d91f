package app.storage2

/**
 * A geocoding session the server opened: its id, and the token that goes with the searches in it.
 */
data class GeocodingSession(val id: String, val token: String)
