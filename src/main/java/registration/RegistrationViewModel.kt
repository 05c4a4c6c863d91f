/*
 * Loads the registration data once when the view model is created, turns each step into content,
 * and stores a Ready state in the shared mutable state; if loading fails, it emits an
 * OpenSettingsAction carrying the error message instead. Each public event flow filters the shared
 * signaler down to one action subtype and maps it to its payload. stateFlow maps the internal
 * state to a SetupState for the UI. Transport, player, playback and queue commands are forwarded
 * to the constructor delegates through Kotlin interface delegation.
 */
package registration

import androidx.lifecycle.viewModelScope
import app.destination.Destination
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.balance.PaymentMethod
import app.onboarding2.DetailsAction
import app.onboarding2.PaymentsDataSource
import app.onboarding2.StepType
import app.result.Result
import app.payment.selector.PlaybackCallbacks
import app.payment.selector.PlayerCommands
import app.payment.selector.QueueCommands
import app.payment.selector.SelectableItem
import app.payment.selector.TransportCommands
import app.text.TextRef

/**
 * mutableState and mutableSignaler are not stored as fields: only the init block and the property
 * initializers below capture them, so every flow reads from the same instances the caller passed
 * in.
 */
class RegistrationViewModel(
    private val loadInitialRegistrationDataAction: DetailsAction,
    navigationOverviewDelegate: TransportCommands,
    detailsDelegate: PlayerCommands,
    paymentsDelegate: PlaybackCallbacks,
    permissionsDelegate: QueueCommands,
    private val formatPaymentMethodAction: FormatPaymentMethodAction,
    private val coroutineScope: CoroutineScope,
    mutableState: MutableStateFlow<OnboardingState>,
    mutableSignaler: MutableSharedFlow<OnboardingAction>,
) : RegistrationViewModel2(), TransportCommands by navigationOverviewDelegate, PlayerCommands by detailsDelegate, PlaybackCallbacks by paymentsDelegate, QueueCommands by permissionsDelegate {

    init {
        // The load runs once per instance, and viewModelScope cancels it if the view model is
        // cleared before the result arrives.
        viewModelScope.launch {
            when (val result = loadInitialRegistrationDataAction()) {
                is Result.Failure -> mutableSignaler.emit(OpenSettingsAction(result.error.message))
                is Result.Success -> mutableState.value = with(result.data) {
                    // Content keeps the order of the loaded step list. Because the when is an
                    // expression over StepType, adding a new enum value will not compile until it
                    // has a branch here.
                    val steps = steps.map {
                        when (it) {
                            StepType.DETAILS -> registrationDetails.toUiModel()
                            StepType.PAYMENTS -> paymentsData.buildPaymentItem()
                            StepType.PERMISSIONS -> privacyPolicyUrl.toPlaceholder()
                        }
                    }
                    // The state starts at the loaded initStep and keeps stepsOverview so that
                    // buildUiState can read its preselection flags later.
                    OnboardingState.Ready(steps, initStep, stepsOverview)
                }
            }
        }
    }

    /**
     * Each of these flows sees only its own action type, so one signaler can carry every kind of
     * one-off event without them mixing.
     */
    override val detailsFlow: Flow<TextRef> = mutableSignaler.filterIsInstance<OpenSettingsAction>().map { it.message }

    override val paymentFlow: Flow<TextRef> = mutableSignaler.filterIsInstance<TicketItem>().map { it.message }

    override val permissionFlow: Flow<Unit> = mutableSignaler.filterIsInstance<RequestPermissionsAction>().map { Unit }

    override val navigationFlow: Flow<Unit> = mutableSignaler.filterIsInstance<RefreshPermissionsAction>().map { Unit }

    override val accessFlow: Flow<StepType> = mutableSignaler.filterIsInstance<RequestAllAction>().map { it.step }

    override val refundFlow: Flow<StepType> = mutableSignaler.filterIsInstance<ShowPermissionAction>().map { it.step }

    override val linkFlow: Flow<String> = mutableSignaler.filterIsInstance<OpenUrlAction>().map { it.url }

    override val textFlow: Flow<Destination> = mutableSignaler.filterIsInstance<NavigateAction>().map { it.destination }

    /**
     * mapNotNull drops Init, so the UI keeps seeing EmptyState until the first Ready arrives.
     * Eagerly starts collecting right away, even before anyone subscribes.
     */
    override val stateFlow: StateFlow<SetupState> = mutableState
        .mapNotNull { state ->
            when (state) {
                OnboardingState.Init -> null
                is OnboardingState.Ready -> state.buildUiState()
            }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, SetupState.EmptyState)

    /**
     * Only the preferred method is wrapped in a SelectableItem with formatted text. It stays null
     * when the data has no preferred method, and the other lists pass through unchanged.
     */
    private fun PaymentsDataSource.PaymentsData.buildPaymentItem(): OnboardingState.Ready.ReadyContent.Payments {
        val allPayment = this.allPaymentTypes
        val paymentMethods = this.addedPaymentMethods
        val preferred = this.preferredPaymentMethod?.buildPaymentMethodItem()
        return OnboardingState.Ready.ReadyContent.Payments(paymentMethods, allPayment, preferred)
    }

    private fun PaymentMethod.buildPaymentMethodItem(): SelectableItem = SelectableItem(
            formatPaymentMethodAction(this),
            this,
        )

    /**
     * Marketing and analytics checkboxes are preselected from stepsOverview. The payment formatter
     * is passed as a function reference so that toDisplayModel formats each method in the same
     * way.
     */
    private fun OnboardingState.Ready.buildUiState(): SetupState.ReadyState = SetupState.ReadyState(
        this.currentStep,
        steps = this.steps.map { content ->
            when (content) {
                is OnboardingState.Ready.ReadyContent.Details ->
                    toPresentation(content)

                is OnboardingState.Ready.ReadyContent.Payments -> toDisplayModel(
                    payments = content,
                    formatPaymentMethod = formatPaymentMethodAction::invoke,
                )

                is OnboardingState.Ready.ReadyContent.Permissions -> toSectionModel(
                    content = content,
                    isMarketingPreSelected = this.stepsOverview.marketingEnabled,
                    isAnalyticsPreSelected = this.stepsOverview.analyticsEnabled,
                )
            }
        },
        numberedStepsList = this.visibleSteps,
    )

    override fun onCleared() {
        // This cancels the injected scope's job before the base cleanup. viewModelScope is not
        // this scope.
        coroutineScope.coroutineContext.cancel()
        super.onCleared()
    }
}
