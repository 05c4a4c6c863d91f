package booking

/**
 * Marks a booking step that books a ride series; such steps are also compared by product.
 */
interface RideSeriesMarker
