package registration

import androidx.lifecycle.ViewModel
import app.destination.Destination
import app.onboarding2.StepType
import app.payment.selector.PlaybackCallbacks
import app.payment.selector.PlayerCommands
import app.payment.selector.QueueCommands
import app.payment.selector.SelectableItem
import app.payment.selector.TransportCommands
import app.payment6.PaymentMethodHandler
import app.text.TextRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Kotlin copy of RegistrationViewModel2.java (the build compiles this one): the flows
 * RegistrationViewModel overrides, under the names RegistrationFragment and RegistrationScreen
 * read, and the fragment's names for the step commands.
 */
abstract class RegistrationViewModel2 : ViewModel(), TransportCommands, PlayerCommands, PlaybackCallbacks, QueueCommands {
    abstract val detailsFlow: Flow<TextRef>
    abstract val paymentFlow: Flow<TextRef>
    abstract val permissionFlow: Flow<Unit>
    abstract val navigationFlow: Flow<Unit>
    abstract val accessFlow: Flow<StepType>
    abstract val refundFlow: Flow<StepType>
    abstract val linkFlow: Flow<String>
    abstract val textFlow: Flow<Destination>
    abstract val stateFlow: StateFlow<SetupState>

    fun getState(): StateFlow<SetupState> = stateFlow
    fun getLoading(): Flow<TextRef> = detailsFlow
    fun getErrors(): Flow<TextRef> = paymentFlow
    fun getEvents(): Flow<Unit> = permissionFlow
    fun getCloseEvents(): Flow<Unit> = navigationFlow
    fun getMessages(): Flow<StepType> = accessFlow
    fun getProgress(): Flow<StepType> = refundFlow
    fun getUrls(): Flow<String> = linkFlow
    fun getNavigation(): Flow<Destination> = textFlow

    /** Next step, or the end of registration after the last one. */
    fun advance() = skipPrevious()

    /** Previous step, or closing the flow from the first one. */
    fun goBack() = skipNext()

    fun setPaymentMethod(type: PaymentMethodHandler.PaymentMethodType) = onAddPaymentMethod(type)
    fun showWallet() = onStart()
    fun showCash() = onStop()
    fun showCard() = onEnd()
    fun select(item: SelectableItem) = onChange(item)
    fun setDiscountsEnabled(enabled: Boolean) = setLooping(enabled)
}
