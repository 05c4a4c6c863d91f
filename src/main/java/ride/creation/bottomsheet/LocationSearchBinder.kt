/*
 * Links a location view model and a fragment in both directions. Each value of the loading flow
 * opens the destination search screen, and the result that screen sends back under
 * "search-fragment-bundle" is read and passed to setFilter. The flow subscription lives in the
 * caller's CompositeDisposable, while the result listener follows the fragment's lifecycle
 * instead.
 */
package ride.creation.bottomsheet

import android.os.Bundle
import androidx.fragment.app.setFragmentResultListener
import app.poi.PoiLocation
import app.solrolio.SolroLioFragment
import app.rx.subscribeTo
import io.reactivex.rxjava3.disposables.CompositeDisposable
import logging.LogLevel
import logging.Logger
import prebooking.ControllerView
import prebooking.SearchArgs
import navigation.navigator
import app.destination.DestinationSearch as SearchDestination

/**
 * Binds the [ControllerView] to the [SolroLioFragment]
 */
fun bindLocationSearch(
    viewModel: ControllerView,
    fragment: SolroLioFragment,
    disposables: CompositeDisposable,
) {
    viewModel.bindInternal(fragment, disposables)
}

private fun ControllerView.bindInternal(
    fragment: SolroLioFragment,
    disposables: CompositeDisposable,
) {
    fragment.setFragmentResultListener("search-fragment-bundle") { _, bundle ->
        onLocationResult(bundle)
    }

    // Every emission navigates again, so one emission opens one search screen.
    loadingFlow.subscribeTo(disposables) { args ->
        openSearch(fragment, args)
    }
}

private fun ControllerView.onLocationResult(bundle: Bundle) {
    val serializable = bundle.getSerializable("search-fragment-location")
    // Only an AddressLocation reaches setFilter; any other type, or null when the key is absent,
    // is just logged when error logging is on.
    if (serializable is PoiLocation.AddressLocation) {
        setFilter(serializable)
    } else if (Logger.isEnabled(LogLevel.ERROR)) {
        Logger.error(
            "LocationSelectionBottomSheetContent",
            "Invalid type of serializable: ${serializable?.javaClass?.simpleName}",
            null,
        )
    }
}

private fun openSearch(fragment: SolroLioFragment, args: SearchArgs) {
    fragment.navigator().navigate(
        SearchDestination(
            config = SearchDestination.Config(
                lounge = args.lounge,
                address = args.searchAddress,
            ),
        ),
    )
}
