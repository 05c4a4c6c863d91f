package app.booking.model

import app.booking.input.Place
import app.geo.GeoPoint
import app.poi.CameraUpdate
import com.dormeria.lib.api.v1.models.ApiProduct

/**
 * State of the booking map's composite knot: a ride being put together step by step, or none.
 */
sealed class PermissionState {

    /** Whether the user's location is known, and where. */
    abstract val locationState: LocationState

    /** What the map is doing: idle, animating or being dragged. */
    abstract val mapMovement: SwipeState

    /** The map's viewport: the booking step's while a ride is active. */
    abstract val viewport: CameraUpdate

    /**
     * [bookingState] is the step the booking is at; [product] the product it is booked with.
     */
    data class ActiveRideState(
        val bookingState: BookingState2,
        val product: ApiProduct,
        override val locationState: LocationState = LocationState.Unknown,
        override val mapMovement: SwipeState = SwipeState.IDLE,
    ) : PermissionState() {
        override val viewport: CameraUpdate
            get() = bookingState.mapViewport

        val step: BookingState2 = bookingState

        /** Moves the ride to another booking step, as the step-based reducers write it. */
        fun copy(step: BookingState2): ActiveRideState = copy(bookingState = step)

        /** The booking step under the other names its readers use. */
        val state: BookingState2 get() = bookingState
        val booking: BookingState2 get() = bookingState

        /** The product, as the booking presenter reads its time zone. */
        val region: ApiProduct get() = product

        /**
         * copy(step) under the names other reducers write (the second parameter only keeps the
         * signatures apart).
         */
        fun copy(state: BookingState2, mapMovement: SwipeState = this.mapMovement): ActiveRideState =
            copy(bookingState = state, mapMovement = mapMovement)

        fun copy(booking: BookingState2, product: ApiProduct = this.product): ActiveRideState =
            copy(bookingState = booking, product = product)

        /** Where the map of the booking step is centred, and at which zoom. */
        val mapState: MapState
            get() = when (val viewport = bookingState.mapViewport) {
                is CameraUpdate.CenterOnPoint -> MapState(viewport.point, viewport.zoom)
                is CameraUpdate.FitBoundingBox -> MapState(null, DEFAULT_ZOOM)
            }
        val zoom: Float get() = mapState.zoom
    }

    /** [center] is null while the map shows a bounding box. */
    data class MapState(val center: GeoPoint?, val zoom: Float)

    companion object {
        /** Zoom used when the map shows a bounding box rather than a point (as for the user's location). */
        const val DEFAULT_ZOOM = 13f
    }

    /**
     * No ride is being put together. [origin], [destination], [bookingTime] (a link's ride to
     * create) and [rideId]/[solutionId] (a running booking) are the screen's start data, which the
     * booking for the product takes up when it starts.
     */
    data class EndedRideState(
        val mapViewport: CameraUpdate,
        override val locationState: LocationState = LocationState.Unknown,
        override val mapMovement: SwipeState = SwipeState.IDLE,
        val origin: Place? = null,
        val destination: Place? = null,
        val bookingTime: Place? = null,
        val rideId: String? = null,
        val solutionId: String? = null,
    ) : PermissionState() {
        override val viewport: CameraUpdate
            get() = mapViewport
    }
}
