package api.models

/**
 * The key a loaded bookings list is kept under; the rides filters are such keys.
 */
interface SessionId
