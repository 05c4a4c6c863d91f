/*
 * Drives the payments step of an onboarding flow by reading and replacing a shared
 * MutableStateFlow of OnboardingState and emitting one-off actions on a shared MutableSharedFlow.
 * On construction it watches for Ready states on the PAYMENTS step, fetches the payment method
 * types, then streams payments data into the Payments step, keeping at most one stream job alive.
 * UI callbacks set or clear the selection, save the preferred method, open the add-method screen
 * or report connectivity failures. Every callback launches on the given scope; onStart, onStop and
 * onChange throw unless the state is Ready on PAYMENTS, while stream updates just return.
 */
package app.payment.selector

import app.balance.PaymentMethod
import app.onboarding2.PaymentsSource
import app.onboarding2.PaymentsSource.PaymentsData
import app.onboarding2.StepAction
import app.onboarding2.StepType
import app.payment6.ContentRenderer
import app.payment6.PaymentMethodHandler
import app.payment6.PaymentMethodHandler.PaymentMethodType
import app.payment6.SavePreferredPaymentMethodAction
import app.result.Result
import app.status.Status
import app.text.TextRef
import app.ticketing2.render
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import registration.NavigateAction
import registration.OnboardingState
import registration.OnboardingState.Ready
import registration.OnboardingState.Ready.ReadyContent.Details
import registration.OnboardingState.Ready.ReadyContent.Payments
import registration.OnboardingState.Ready.ReadyContent.Permissions
import registration.OpenSettingsAction
import registration.RegistrationStrings
import registration.RequestAllAction
import registration.ShowPermissionAction
import registration.TicketItem
import kotlinx.coroutines.flow.distinctUntilChanged

class PaymentMethodsPresenter(
    private val getAddPaymentMethodScreenAction: PaymentMethodHandler,
    private val savePreferredPaymentMethodAction: SavePreferredPaymentMethodAction,
    private val getPaymentMethodTypesAction: StepAction,
    private val streamPaymentsDataAction: PaymentsSource,
    private val formatPaymentMethodAction: ContentRenderer,
    private val mutableState: MutableStateFlow<OnboardingState>,
    private val mutableSignaler: MutableSharedFlow<Any>,
    private val coroutineScope: CoroutineScope
) : PlaybackCallbacks {

    init {
        // Loads the payment method types whenever the payments step is shown
        coroutineScope.launch {
            // Every distinct Ready value on the payments step passes this filter, including values
            // written by this class itself, and each one reruns the type lookup.
            mutableState
                .filterIsInstance<Ready>()
                .filter { it.currentStep == StepType.PAYMENTS }
                .collect(StateCollector())
        }
    }


    override fun onStart() {
        coroutineScope.launch {
            // Throws inside the launched coroutine when the flow is not Ready on the payments
            // step.
            val current = (mutableState.value as? Ready)
                ?.takeIf { it.currentStep == StepType.PAYMENTS }
                ?: error("Unexpected state $mutableState}")

            val payments = current.steps
                .firstOrNull { it is Payments } as? Payments
                ?: error("Unexpected state $this}")

            // Passes null when nothing is selected; the save finishes before the signal below
            // because both run in the same coroutine.
            savePreferredPaymentMethodAction.invoke(payments.selectedItem?.paymentMethod)
            mutableSignaler.emit(RequestAllAction(StepType.PAYMENTS))
        }
    }

    override fun onStop() {
        coroutineScope.launch {
            val current = (mutableState.value as? Ready)
                ?.takeIf { it.currentStep == StepType.PAYMENTS }
                ?: error("Unexpected state $mutableState}")

            // The when has no else branch, so a new step type needs its own branch here and in the
            // other step maps.
            val steps = current.steps.map {
                when (it) {
                    is Payments -> {
                        it.copy(selectedItem = null)
                    }

                    is Details, is Permissions -> {
                        it
                    }

                }
            }

            mutableState.value = current.copy(steps = steps)
        }
    }

    /**
     * Keeps the PaymentMethod beside its rendered text so a selection can later be saved as the
     * real method.
     */
    private fun formatPaymentMethodItem(paymentMethod: PaymentMethod): SelectableItem {
        val formatted = formatPaymentMethodAction.render(paymentMethod)
        return SelectableItem(formatted, paymentMethod)
    }

    override fun onChange(paymentMethodItem: SelectableItem) {
        coroutineScope.launch {
            val current = (mutableState.value as? Ready)
                ?.takeIf { it.currentStep == StepType.PAYMENTS }
                ?: error("Unexpected state $mutableState}")

            // Only the Payments step changes; the chosen item replaces any earlier selection.
            val steps = current.steps.map {
                when (it) {
                    is Payments -> {
                        it.copy(selectedItem = paymentMethodItem)
                    }

                    is Details,
                    is Permissions -> {
                        it
                    }
                }
            }

            mutableState.value = current.copy(steps = steps)
        }
    }

    override fun onAddPaymentMethod(type: PaymentMethodType) {
        coroutineScope.launch {
            // Any Failure, whatever its cause, is reported with the connectivity message.
            val result = getAddPaymentMethodScreenAction.invoke(type)
            when (result) {
                is Result.Success -> {
                    mutableSignaler.emit(NavigateAction(result.data))
                }

                is Result.Failure -> {
                    mutableSignaler.emit(OpenSettingsAction(Status.Connectivity.message))
                }
            }
        }
    }

    override fun onEnd() {
        coroutineScope.launch {
            mutableSignaler.emit(ShowPermissionAction(StepType.PAYMENTS))
        }
    }

    /**
     * Used with collect rather than collectLatest, so a new Ready value waits until the type
     * lookup for the previous one has finished.
     */
    private inner class StateCollector : FlowCollector<Ready> {
        override suspend fun emit(value: Ready) {
            collectState(value)
        }

        private suspend fun collectState(state: Ready) {
            val result = getPaymentMethodTypesAction.invoke()
            when (result) {
                is Result.Failure -> {
                    mutableSignaler.emit(OpenSettingsAction(Status.Connectivity.message))
                }

                is Result.Success -> {
                    collectPaymentMethods(result.data)
                }
            }
        }

    }

    /**
     * Holds the running payments stream; only collectPaymentMethods reads or replaces it.
     */
    private var paymentMethodsJob: Job? = null

    private fun collectPaymentMethods(data: List<PaymentMethod.PaymentMethodType>) {
        // Each call starts its own stream collection and cancels the earlier one.
        paymentMethodsJob?.cancel()
        // distinctUntilChanged drops repeated equal data, and collectLatest cancels an update
        // still running when newer data arrives.
        paymentMethodsJob = coroutineScope.launch {
            streamPaymentsDataAction.load(data)
                .distinctUntilChanged()
                .collectLatest { updatePaymentMethods(it) }
        }
    }

    private suspend fun updatePaymentMethods(action: PaymentsData) {
        // Returns without change if the user has already left the payments step.
        val state = (mutableState.value as? Ready)
            ?.takeIf { it.currentStep == StepType.PAYMENTS }
            ?: return

        val steps = state.steps.map {
            when (it) {
                is Payments -> {

                    // More payment methods than before: one has been added
                    if (action.addedPaymentMethods.size > it.addedPaymentMethods.size) {
                        val ticketItem = TicketItem(TextRef.ofResource(RegistrationStrings.nameHint))
                        mutableSignaler.emit(ticketItem)
                    }

                    val addedPaymentMethods = action
                        .addedPaymentMethods

                    // An existing selection wins; only when none exists is the preferred method
                    // formatted, and if both are absent the selection stays null.
                    val selectedItem = it.selectedItem ?: action
                        .preferredPaymentMethod
                        ?.let { formatPaymentMethodItem(it) }

                    it.copy(addedPaymentMethods = addedPaymentMethods, selectedItem = selectedItem)
                }

                is Details, is Permissions -> {
                    it
                }
            }
        }

        // Replaces the whole Ready value, so fields changed elsewhere since it was read are
        // overwritten.
        mutableState.value = state.copy(steps = steps)
    }

}
