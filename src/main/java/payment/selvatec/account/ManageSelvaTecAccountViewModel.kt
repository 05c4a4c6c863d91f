/*
 * View model wrapping a Knot state machine. The screen reads state and messages, and field edits
 * and submits go in as PayAccountChange values on the knot's change consumer. Creating the view
 * model feeds Started once, and clearing it disposes the knot. Factory.create builds the knot with
 * createFlow and a new PublishSubject, which is handed both to the flow and to the view model as
 * messages.
 */
package payment.selvatec.account

import androidx.lifecycle.ViewModel
import app.format.DateFormatter
import app.onboarding.GetInitialDataAction
import app.onboarding.SubmitSelvaTecFormAction
import de.halfbit.knot3.Knot
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject
import java.util.Locale

/**
 * Holds the account form's state machine; the screen reads its state and reports edits to it.
 */
internal class ManageSelvaTecAccountViewModel(
    private val knot: Knot<FormState, PayAccountChange>,
    val messages: Observable<Any>,
) : ViewModel() {

    val state: Observable<FormState> get() = knot.state

    init {
        // Fed in init, so each view model instance sends Started exactly once, no matter how often
        // the screen recomposes.
        knot.change.accept(PayAccountChange.Started)
    }

    fun onValueChanged(change: FieldChange) = knot.change.accept(PayAccountChange.FieldChanged(change))

    fun submit() = knot.change.accept(PayAccountChange.Submitted)

    override fun onCleared() {
        // Ties the knot's lifetime to the view model's, so its subscriptions end when the screen's
        // owner is cleared.
        knot.dispose()
    }

    /** Creates the view model for the payment method the form is opened for. */
    class Factory(
        private val getInitialData: GetInitialDataAction,
        private val submitAction: SubmitSelvaTecFormAction,
        private val dateFormatter: DateFormatter,
        private val locale: Locale,
    ) {
        fun create(type: PaymentMethod): ManageSelvaTecAccountViewModel {
            // A PublishSubject replays nothing, so any message emitted before the screen
            // subscribes is lost.
            val messages: Subject<Any> = PublishSubject.create()
            return ManageSelvaTecAccountViewModel(
                createFlow(type, getInitialData, submitAction, dateFormatter, messages, locale),
                messages,
            )
        }
    }
}
