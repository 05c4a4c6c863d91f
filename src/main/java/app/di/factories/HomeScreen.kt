package app.di.factories

import io.reactivex.rxjava3.disposables.CompositeDisposable
import de.halfbit.knot3.CompositeKnot
import app.state.BookingFlow
import app.mapping.BaseScreen

/**
 * All setup runs in the constructor, so the knot starts as soon as this screen is built.
 */
class HomeScreen(knot: CompositeKnot<*>, disposables: CompositeDisposable, primeRegistrars: Set<*>, val bottomSheetViewModel: BottomSheetViewModel, val mainViewModel: MainViewModel, val mapViewModel: MapViewModel, val buttonsViewModel: ButtonsViewModel) : BaseScreen() {
    init {
        disposableBag().add(disposables)
        disposableBag().add(knot)
        // every registrar hooks into the knot before it is started
        val iterator = primeRegistrars.iterator()
        while (iterator.hasNext()) {
            @Suppress("UNCHECKED_CAST") (iterator.next() as BookingFlow<Any>).register(knot as CompositeKnot<Any>)
        }
        knot.start()
    }

    /** Back clicks of the screen go to the buttons view model's back-button delegate. */
    val navigationViewModel: ButtonsViewModel get() = buttonsViewModel

    /** The booking fragment's banner slot shows the bottom sheet content. */
    val bannerViewModel: BottomSheetViewModel get() = bottomSheetViewModel

    /** The booking form of the screen, read from the knot's booking state. */
    val formViewModel = BookingFormViewModel(knot, primeRegistrars, buttonsViewModel)

    /** The overlay above the booking map. */
    val overlayViewModel = OverlayViewModel(knot, formViewModel)
}
