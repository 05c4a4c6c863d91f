/*
 * Wires a booking screen delegate to a fragment. Values from the delegate's status flow open the
 * station screen, and values from its count flow are read aloud to accessibility services. Both
 * subscriptions go into the caller's CompositeDisposable, so disposing it stops navigation and
 * announcements together.
 */
package ride.creation.bottomsheet

import androidx.appcompat.app.AlertDialog
import app.booking.ui.NavigateToStationDetailsData
import io.reactivex.rxjava3.core.Observable
import app.core.MenuIds
import app.destination.Stations
import app.di.factories.BookingScreenDelegate
import app.solrolio.SolroLioFragment
import app.rx.subscribeTo
import app.text.TextRef
import app.ui.sendAccessibilityFocusEventIfEnabled
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import navigation.navigator

/**
 * Binds the booking screen delegate to the view
 */
fun bindSearchSheet(
    delegate: BookingScreenDelegate,
    fragment: SolroLioFragment,
    disposables: CompositeDisposable,
) {
    delegate.bindSheet(fragment, disposables)
}

private fun BookingScreenDelegate.bindSheet(
    fragment: SolroLioFragment,
    disposables: CompositeDisposable,
) {
    // Each value triggers one navigation until the disposables are cleared.
    navigateToStationDetails.subscribeTo(disposables) {
        fragment.openRideDetails(it)
    }

    var alertDialog: AlertDialog? = null

    disposables.add(object : Disposable {
        private var disposed = false

        override fun dispose() {
            alertDialog?.dismiss()
            alertDialog = null

            disposed = true
        }

        override fun isDisposed(): Boolean = disposed
    })

    announcements.subscribeTo(disposables) { message ->
        fragment.announceSheet(message)
    }
}

/**
 * Station, ride id and the schedule flag pass unchanged into the Stations destination.
 */
private fun SolroLioFragment.openRideDetails(data: NavigateToStationDetailsData) {
    val station = data.station
    val rideId = data.rideId

    navigator().navigate(
        Stations(
            station = station,
            rideId = rideId,
            showPTSchedules = data.showPTSchedules,
        ),
    )
}

private fun SolroLioFragment.announceSheet(message: Int) {

    // requireView and requireContext throw if the fragment has no view or is detached, so
    // announcements must arrive while the view exists.
    requireView().announceForAccessibility(
        TextRef.ofResource(MenuIds.announcement, message, message)
            .resolve(requireContext()),
    )

    requireView().sendAccessibilityFocusEventIfEnabled()
}

/** Station details to open, after a station of the route was tapped (the delegate's status flow). */
private val BookingScreenDelegate.navigateToStationDetails: Observable<NavigateToStationDetailsData>
    get() = getStatusFlow().cast(NavigateToStationDetailsData::class.java)

/** The whole seconds left to book the offered ride (the delegate's count flow), announced. */
private val BookingScreenDelegate.announcements: Observable<Int>
    get() = getCountFlow().cast(Int::class.javaObjectType)
