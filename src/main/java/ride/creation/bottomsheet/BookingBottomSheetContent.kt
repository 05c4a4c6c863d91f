package ride.creation.bottomsheet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rxjava3.subscribeAsState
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
import java.util.Optional

class BookingBottomSheetContent(
    private val viewModel: BookingScreenDelegate,
) : DisposableBinder<SolroLioFragment> {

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
                    headerText = state.text,
                    isCancelVisible = state.isCancelVisible,
                    onCancel = { viewModel.cancel() }
                )
            }
            BookingContentState.ReadyContent -> {
                bookingReadyContent(
                    model = readyContentModel,
                    onEvent = { handleIntent(it) }
                )
            }
        }

        // keyed on Unit, so the screen event is logged once per entry into composition, not on
        // each state change.
        LaunchedEffect(Unit) { logEvent(BookingOverviewScreen) }
    }

    override fun bindDisposables(
        fragment: SolroLioFragment,
        disposables: CompositeDisposable,
    ) = SearchSheetBinder.bind(viewModel, fragment, disposables)

    private fun handleIntent(intent: BottomSheetEvent2) {
        when(intent) {
            BottomSheetEvent2.Dismiss -> viewModel.cancel()
            is BottomSheetEvent2.SelectOption -> {
                logEvent(BookingBookCtaTap)
                viewModel.selectOption(intent.id)
            }
            is BottomSheetEvent2.ShowMessage -> viewModel.showMessage(intent.message)
        }
    }
}
