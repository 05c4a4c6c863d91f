/*
 * Abstract contract between the passenger options screen and its implementer. Rx streams carry
 * state and one-off events out to the screen: rows, the chosen constraint, whether submit is
 * allowed, dialog texts, applied passengers, messages, loading and the subtitle. The abstract
 * methods carry loads, taps, submits, edits and back presses in. Only paymentStatus is a StateFlow
 * and so always holds a current value. Whether the Observables replay a value to late subscribers
 * is up to the implementer.
 */
package passenger.options

import app.balance.PaymentMethod
import app.contract.ResettableValue
import app.display.Passenger
import app.passenger2.ConstraintChange
import app.text.TextRef
import app.ui.BaseViewModel
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.StateFlow
import java.util.Optional

/**
 * Kotlin copy of the decompiled ScreenViewModel.java, typed with the member names and types its
 * implementer NewRideSylaVoViewModel declares.
 */
abstract class ScreenViewModel : BaseViewModel() {
    abstract val itemsFlow: Observable<List<PassengerItem>>

    abstract val selectionFlow: Observable<ConstraintChange>

    abstract val canSubmitState: Observable<Boolean>

    /**
     * Each emission is a text for the screen to show in a dialog.
     */
    abstract val route: Observable<SylaVoRoute>

    abstract val appliedPassengers: Observable<List<Passenger>>

    abstract val referralPromptEvent: Observable<Unit>

    abstract val cancelEvent: Observable<Unit>

    abstract val messages: Observable<ResettableValue>

    abstract val loadingStatus: Observable<Boolean>

    /**
     * Each emission carries only Unit and asks for the confirm dialog.
     */
    abstract val actionEvents: Observable<DialogAccept>

    abstract val paymentStatus: StateFlow<PaymentStatus>

    abstract val subtitleState: Observable<Optional<TextRef>>

    abstract fun load(passenger: Passenger)

    abstract fun refresh()

    abstract fun reset()

    abstract fun retry()

    /**
     * The event carries the tapped row's index and whether it means edit or remove.
     */
    abstract fun select(clickEvent: PassengerClickEvent)

    abstract fun submit(paymentMethod: PaymentMethod)

    abstract fun updateItem(index: Int, modifiedPassenger: Passenger)

    abstract fun onBackPressed()
}
