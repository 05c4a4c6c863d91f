package api.client

/**
 * Facets of the service that the app graph hands out separately.
 */
interface AuthApi

/** The public transport departures at a station (the schedule screen). */
interface MapApi : app.transport.PublicTransportService

/** The stations the pickup is resolved from. */
interface ReceiptApi : app.stations.StationsService

/** The venues the quotes are loaded with. */
interface TripApi : services.VenuesService
