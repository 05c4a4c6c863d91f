package app.solrolio

import api.models.BookedSolution
import api.models.Ride
import api.models.TransportPass
import app.booking.model.BookingState2
import app.geo.GeoPoint
import booking.PassengerOption
import com.dormeria.lib.api.v1.models.ApiAnnouncement
import com.dormeria.lib.api.v1.models.ApiProduct
import com.dormeria.lib.api.v1.models.ApiStationResponse
import kotlinx.collections.immutable.ImmutableList
import prebooking.AreaToShow
import uistate.OverlayState
import uistate.PassengerSelection

/**
 * Everything the booking screen shows, as the fragment collects it from the form and overlay view
 * models. bookingState is null until the booking knot emits a step, offers while no offer list is
 * shown. The map's areas and the user's location come from the map view model, as ViewState names them.
 */
data class SolroLioUiState(
    val bookingState: BookingState2?,
    val isLoading: Boolean,
    val isCollapsible: Boolean,
    val isExpanded: Boolean,
    val isInteractive: Boolean,
    val overlayState: OverlayState,
    val offers: ImmutableList<BookedSolution>?,
    val paymentSelection: TransportPass?,
    val stations: ImmutableList<ApiStationResponse>,
    val route: Ride.Route?,
    val pickupOptions: ImmutableList<Any>,
    val dropoffOptions: ImmutableList<Any>,
    val selectedProduct: ApiProduct?,
    val passengerSelection: PassengerSelection,
    val ticket: PassengerOption?,
    val fareEstimate: BookedSolution.Fare?,
    val isRequestEnabled: Boolean,
    val isOfferExpired: Boolean,
    val warnings: ImmutableList<ApiAnnouncement>,
    val hints: ImmutableList<ApiAnnouncement>,
    val drtArea: ImmutableList<AreaToShow>,
    val intermodalArea: AreaToShow?,
    val userLocation: GeoPoint?,
)
