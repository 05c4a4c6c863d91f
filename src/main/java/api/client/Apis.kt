package api.client

/**
 * Facets of the service that the app graph hands out separately.
 */
interface AuthApi

interface MapApi

interface ReceiptApi

interface TripApi
