/*
 * Shows a payment method reminder dialog when an active ride's booking step enters Options. The
 * init block subscribes to knot state for as long as the given disposables keep the subscription.
 * Each entry into Options runs checkReminderNeeded, which loads whether the reminder is due and,
 * if it is, logs the screen event and posts the dialog. The dialog's buttons carry ReminderType
 * click events. onDismiss and onAcknowledge both record the acknowledgement, and onDismiss also
 * navigates to Overview.
 */
package prebooking

import analytics.events.DialogMissingPaymentScreen
import analytics.events.PaymentAddNatAddCtaTap
import analytics.events.PaymentAddNatCancelCtaTap
import app.booking.Callback
import app.booking.SuspendRepository
import app.booking.model.BookingState2
import app.booking.model.PermissionState
import app.contract.ScopedFactoryHolder
import app.core.DialogContent
import app.core.ReminderType
import app.core.StringIds
import app.destination.Overview
import app.text.TextRef
import de.halfbit.knot3.CompositeKnot
import extensions.flatMapMaybe2
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.rx3.rxSingle
import tracking.logEvent

internal class PaymentMethodReminderPresenter(
    knot: CompositeKnot<PermissionState>,
    private val shouldShowPaymentMethodReminderAction: SuspendRepository<Boolean>,
    private val setPaymentMethodReminderAcknowledgedAction: Callback,
    private val navigationEvents: ScopedFactoryHolder,
    private val dialogEvents: ScopedFactoryHolder,
    disposables: CompositeDisposable,
) : ReminderPresenter {


    /**
     * distinctUntilChanged compares only whether the step is Options, so a run of Options states
     * triggers one check. Example: Other, Options(a), Options(b), Other, Options(c) passes
     * Options(a) and Options(c), giving two checks.
     */
    init {
        disposables.add(
            knot.state
                .flatMapMaybe2 { extractStep(it) }
                .distinctUntilChanged(::isDialogStep)
                .filter(::isReminderStep)
                .flatMapSingle(::reminderFlow)
                .subscribe(),
        )
    }

    /**
     * Only an active ride has a booking step here, so every other state gives null.
     */
    private fun extractStep(state: PermissionState): BookingState2? = when (state) {
        is PermissionState.ActiveRideState -> state.bookingState
        else -> null
    }

    private fun isDialogStep(state: BookingState2): Boolean = state is BookingState2.Options

    private fun isReminderStep(state: BookingState2): Boolean = state is BookingState2.Options

    /**
     * The Boolean this Single emits is not used by the subscriber, which is why the dialog is
     * posted inside checkReminderNeeded.
     */
    private fun reminderFlow(state: BookingState2) = rxSingle {
        checkReminderNeeded()
    }

    private fun buildReminderDialog() =
        DialogContent.BasicDialog(
            title = TextRef.ofResource(StringIds.paymentMethodReminderTitle),
            message = TextRef.ofResource(StringIds.paymentMethodReminderMessage),
            positiveButton = DialogContent.DialogButton(
                text = TextRef.ofResource(StringIds.paymentMethodReminderConfirm),
                analyticsEvent = PaymentAddNatAddCtaTap,
                clickEvent = ReminderType.CONFIRM_PAYMENT_METHOD_REMINDER,
            ),
            negativeButton = DialogContent.DialogButton(
                text = TextRef.ofResource(StringIds.paymentMethodReminderReject),
                analyticsEvent = PaymentAddNatCancelCtaTap,
                clickEvent = ReminderType.REJECT_PAYMENT_METHOD_REMINDER,
            ),
        )

    /**
     * Dismissing records the acknowledgement before navigating to Overview, so the reminder is
     * marked as seen whichever way it closes.
     */
    override fun onDismiss() {
        setPaymentMethodReminderAcknowledgedAction.invoke()
        navigationEvents.accept(Overview)
    }

    override fun onAcknowledge() {
        setPaymentMethodReminderAcknowledgedAction.invoke()
    }

    /**
     * The analytics event is logged before the dialog is posted. When the loaded flag is false,
     * nothing is logged or shown and false is returned.
     */
    override suspend fun checkReminderNeeded(): Boolean {
        val shouldShowReminder = shouldShowPaymentMethodReminderAction.load()

        if (shouldShowReminder) {
            val dialog = buildReminderDialog()
            logEvent(DialogMissingPaymentScreen)
            dialogEvents.accept(dialog)
        }

        return shouldShowReminder
    }
}
