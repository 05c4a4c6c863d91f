package api.client

/**
 * Facets of the service that the app graph hands out separately.
 */
interface AuthApi

interface MapApi

/** The stations the pickup is resolved from. */
interface ReceiptApi : app.stations.StationsService

/** The venues the quotes are loaded with. */
interface TripApi : services.VenuesService
