package ride.creation.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.fragment.app.Fragment
import app.booking.ui.BookingContentState
import app.booking.ui.BookingHeader
import app.booking.ui.BookingBottomModel
import app.booking.ui.BookingReadyContentModel
import app.di.factories.BookingScreenDelegate
import app.pricing.FareBreakdown
import app.rx.DisposableBinder
import app.text.TextRef
import app.booking.RideTimeLimit
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.solrolio.SolroLioFragment
import analytics.events.BookingBookCtaTap
import analytics.events.BookingOverviewScreen
import tracking.logEvent
import optional.orNull
import sheet.BottomSheetContent
import android.net.Uri
import app.booking.ui.BookingSummary
import app.booking.ui.PublicTransportLeg
import io.reactivex.rxjava3.core.Observable
import java.util.Optional

class BookingBottomSheetContent(
    private val viewModel: BookingScreenDelegate,
) : BottomSheetContent<SolroLioFragment> {

    override val content = @Composable {
        // each stream starts from a placeholder so the sheet can draw before its first emission,
        // e.g. Loading until contentState emits.
        val bookingState by viewModel.contentState().subscribeAsState(BookingContentState.Loading())
        val headerState by viewModel.header().subscribeAsState(BookingHeader.EmptyHeader)
        val hopsState by viewModel.hops().subscribeAsState(emptyList())
        val fareText by viewModel.fareText().subscribeAsState(TextRef.EMPTY)
        val dateAndPassengerText by viewModel.dateAndPassengerText().subscribeAsState(TextRef.EMPTY)
        val isFareChargeable by viewModel.isFareChargeable().subscribeAsState(false)
        val pickupPoint by viewModel.bookable().subscribeAsState(Optional.empty())
        val destinationPoint by viewModel.publicTransportUrl().subscribeAsState(Optional.empty())
        val expiresInMilis by viewModel.rideTimeLimit().subscribeAsState(RideTimeLimit.Infinite)
        val fareBreakdown by viewModel.fareBreakdown().subscribeAsState(FareBreakdown(emptyList(), TextRef.EMPTY))

        // rebuilt on every recomposition from the latest values; empty Optionals become null
        // fields.
        val bottomModel = BookingBottomModel(
            bookable = pickupPoint.orNull(),
            fareText = fareText,
            isFareChargeable = isFareChargeable,
            dateAndPassengerText = dateAndPassengerText,
            rideValidForPassenger = expiresInMilis,
            publicTransportUrl = destinationPoint.orNull()?.toString()
        )

        val readyContentModel = BookingReadyContentModel(
            header = headerState,
            hops = hopsState,
            bottom = bottomModel,
            fareBreakdown = fareBreakdown
        )

        // bound to a local val so the smart cast to Loading applies; a delegated property can't be
        // smart cast.
        when(val state = bookingState) {
            is BookingContentState.Loading -> {
                progressView(
                    text = state.text,
                    isCancellable = state.isCancelVisible,
                    onCancelClick = { viewModel.cancel() }
                )
            }
            BookingContentState.ReadyContent -> {
                bookingReadyContent(
                    model = readyContentModel,
                    onClick = { handleIntent(it) }
                )
            }
        }

        // keyed on Unit, so the screen event is logged once per entry into composition, not on
        // each state change.
        LaunchedEffect(Unit) { logEvent(BookingOverviewScreen) }
    }

    override fun bindDisposables(
        fragment: Fragment,
        disposables: CompositeDisposable,
    ) = bindSearchSheet(viewModel, fragment as SolroLioFragment, disposables)

    private fun handleIntent(intent: BottomSheetEvent2) {
        when(intent) {
            BottomSheetEvent2.OnCancelClicked -> viewModel.cancel()
            is BottomSheetEvent2.OnBookedClicked -> {
                logEvent(BookingBookCtaTap)
                viewModel.setMessage(intent.paymentMethod)
            }
            is BottomSheetEvent2.OnStationClicked -> viewModel.saveSetting(intent.stationId)
        }
    }
}

/*
 * The booking screen delegate's flows under the names the booking sheet reads them by. The
 * delegate's interfaces hand them on untyped; each flow is checked against the type its presenter
 * emits, so a flow wired to the wrong slot fails at its first item.
 */

/** The presenter's content state: loading (with its text) or ready. */
private fun BookingScreenDelegate.contentState(): Observable<BookingContentState> =
    getBookingSettingsFlow().cast(BookingContentState::class.java)

/** The summary of the selected solution as the sheet's header. */
private fun BookingScreenDelegate.header(): Observable<BookingHeader> =
    getBookingErrorFlow().cast(BookingSummary::class.java).map { summary ->
        when (summary) {
            BookingSummary.Empty -> BookingHeader.EmptyHeader
            is BookingSummary.SingleRide -> BookingHeader.RideHeader(summary.time, summary.notes, summary.duration)
            is BookingSummary.Series -> BookingHeader.EldeZoHeader(summary.title, summary.notes, summary.dates)
        }
    }

/** The route legs of the selected solution. */
private fun BookingScreenDelegate.hops(): Observable<List<PublicTransportLeg>> =
    getSettingsFlow().cast(List::class.java).map { hops -> hops.map { it as PublicTransportLeg } }

/** The price text of the selected solution. */
private fun BookingScreenDelegate.fareText(): Observable<TextRef> =
    getResultFlow().cast(TextRef::class.java)

/** The step title: the departure date and the number of options. */
private fun BookingScreenDelegate.dateAndPassengerText(): Observable<TextRef> =
    getEventFlow().cast(TextRef::class.java)

/** Whether the selected solution has a known price. */
private fun BookingScreenDelegate.isFareChargeable(): Observable<Boolean> =
    getErrorFlow().cast(Boolean::class.javaObjectType)

/** The requirements flag of the selected solution, empty when it is unknown. */
private fun BookingScreenDelegate.bookable(): Observable<Optional<Boolean>> =
    getTitleFlow().cast(Optional::class.java).map { flag -> flag.map { it as Boolean } }

/** The ride's details URL, empty when there is none. */
private fun BookingScreenDelegate.publicTransportUrl(): Observable<Optional<Uri>> =
    getBookingEventFlow().cast(Optional::class.java).map { url -> url.map { it as Uri } }

/** How long the offered ride stays bookable. */
private fun BookingScreenDelegate.rideTimeLimit(): Observable<RideTimeLimit> =
    getBookingStatusFlow().cast(RideTimeLimit::class.java)

/** The price items and total of the selected solution. */
private fun BookingScreenDelegate.fareBreakdown(): Observable<FareBreakdown> =
    getLoadingFlow().cast(FareBreakdown::class.java)

/** Cancels the ride request. */
private fun BookingScreenDelegate.cancel() = clear()
