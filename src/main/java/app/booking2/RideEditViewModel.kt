/*
 * Keeps two passenger lists for a booked ride: the working list the user edits and the last list
 * the validation service accepted, both starting from the loaded ride. Edits change only the
 * working list. retry sends the working list to validation, and on success it becomes the verified
 * list, so submitting is possible only while the two differ. A payment-required result sets
 * paymentStatus, and submit then stores the payment method before validating again. One-off
 * signals (dialogs, referral prompt, cancel) go through a PublishSubject, messages go through the
 * side-effect scheduler, and the accepted list goes out through appliedPassengers.
 */
package app.booking2

import androidx.lifecycle.viewModelScope
import api.models.Ride
import app.balance.Money
import app.balance.PaymentMethod
import app.constraints.BookingConstraints
import app.display.Passenger
import app.effects.SideEffectScheduler
import app.flow.toLoggedStateFlow
import app.passenger2.ConstraintChange
import app.payment6.FormatMoneyAction
import app.payment6.SessionStore
import app.referral.SetReferralPromptShown
import app.resources.AppResourceIds
import app.result.Result
import app.ride.inquiry.ShouldShowReferralPrompt
import app.ride.inquiry.ValidationService
import app.ride.inquiry.ValidationService.ValidationResult
import app.ride2.RideRepository
import app.ride2.RideRepository.RideResult
import app.text.TextRef
import booking.PassengerType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asObservable
import optional.toOptional
import passenger.options.DialogAccept
import passenger.options.DriverData.Edit
import passenger.options.DriverData.Remove
import passenger.options.PassengerClickEvent
import passenger.options.PassengerItem
import passenger.options.PaymentStatus
import passenger.options.ScreenViewModel
import passenger.options.SylaVoRoute
import passenger.options.toPassengerItems

/**
 * The passenger options screen for a ride already booked: loads the ride's passengers, lets them be
 * added, edited and removed, and checks the new list with [validationService]. When the ride needs
 * a payment method for that, the chosen one is set on the ride through [sessionStore] and the check
 * runs again.
 */
class RideEditViewModel internal constructor(
    private val rideId: String,
    private val constraints: BookingConstraints,
    private val rideRepository: RideRepository,
    private val validationService: ValidationService,
    private val sessionStore: SessionStore,
    private val formatMoneyAction: FormatMoneyAction,
    private val shouldShowReferralPromptAction: ShouldShowReferralPrompt,
    private val setReferralPromptShownAction: SetReferralPromptShown,
) : ScreenViewModel() {

    /**
     * Subscribers see only events sent after they subscribe; selectionFlow, referralPromptEvent
     * and cancelEvent each pick their own event type from it.
     */
    private val events: PublishSubject<RideAction> = PublishSubject.create()

    /**
     * Receives the verified list on reset, and on a back press with no pending changes.
     */
    private val applied: PublishSubject<List<Passenger>> = PublishSubject.create()

    private val scheduler: SideEffectScheduler = SideEffectScheduler.create()

    /**
     * Both lists stay empty until the ride is loaded; the load makes them equal.
     */
    private val state: MutableStateFlow<State> = State(
        ride = null,
        verifiedPassengers = emptyList(),
        unverifiedPassengers = emptyList(),
        loading = true,
    ).toLoggedStateFlow(
        scope = viewModelScope,
        logTag = "RideEdit",
    )

    /**
     * Stays None until validation asks for a payment method, and goes back to None once submit has
     * stored one.
     */
    private val payment: MutableStateFlow<PaymentStatus> = MutableStateFlow(PaymentStatus.None)

    /**
     * Loading ends after each of the three outcomes; on failure the lists stay empty and only a
     * message is shown.
     */
    init {
        viewModelScope.launch {
            when (val result = rideRepository.loadRide(rideId)) {
                is RideResult.Success -> {
                    // The same list goes into both fields, so nothing counts as changed right
                    // after loading; passengers whose type the constraints don't list are dropped
                    // here.
                    val passengers = result.ride.toPassengers(constraints)
                    state.update { current ->
                        current.copy(
                            ride = result.ride,
                            verifiedPassengers = passengers,
                            unverifiedPassengers = passengers,
                        )
                    }
                }

                is RideResult.UnknownError ->
                    scheduler.accept(result.message ?: TextRef.ofResource(AppResourceIds.errorGeneric))

                RideResult.ConnectivityError ->
                    scheduler.accept(TextRef.ofResource(AppResourceIds.connectivityError))
            }
            state.update { current -> current.copy(loading = false) }
        }
    }

    /**
     * distinctUntilChanged keeps an equal list from being emitted twice.
     */
    override val itemsFlow: Observable<List<PassengerItem>> =
        state.map { it.unverifiedPassengers.toPassengerItems() }.distinctUntilChanged().asObservable()

    /**
     * Emits the dialog arguments of refresh (add) and of an Edit click.
     */
    override val selectionFlow: Observable<ConstraintChange> =
        events.ofType(RideAction.ShowPassengerDialog::class.java).map { it.passengerDialogArguments }

    /**
     * Submit is enabled only when no call is running and the working list differs from the last
     * verified one.
     */
    override val canSubmitState: Observable<Boolean> =
        state.map { !it.loading && it.unverifiedPassengers != it.verifiedPassengers }
            .distinctUntilChanged().asObservable()

    override val route: Observable<SylaVoRoute> = Observable.never()

    override val appliedPassengers: Observable<List<Passenger>> = applied

    override val referralPromptEvent: Observable<Unit> =
        events.ofType(RideAction.ShowReferralPrompt::class.java).map { Unit }

    override val cancelEvent: Observable<Unit> =
        events.ofType(RideAction.NavigateBack::class.java).map { Unit }

    override val messages = scheduler.observe()

    override val loadingStatus: Observable<Boolean> =
        state.map { it.loading }.distinctUntilChanged().asObservable()

    override val actionEvents: Observable<DialogAccept> = Observable.never()

    override val paymentStatus: StateFlow<PaymentStatus> = payment

    override val subtitleState =
        Observable.just(TextRef.ofResource(AppResourceIds.buttonConfirm).toOptional())

    /**
     * The update runs before the coroutine, so the referral check sees the new size: with two
     * passengers listed, adding one checks 3.
     */
    override fun load(passenger: Passenger) {
        state.update { current ->
            current.copy(unverifiedPassengers = current.unverifiedPassengers + passenger)
        }

        viewModelScope.launch {
            if (shouldShowReferralPromptAction.check(state.value.unverifiedPassengers.size)) {
                events.onNext(RideAction.ShowReferralPrompt)
                setReferralPromptShownAction()
            }
        }
    }

    override fun refresh() {
        events.onNext(RideAction.ShowPassengerDialog(ConstraintChange.Add(constraints)))
    }

    /**
     * Hands out the verified list; the working list in state is left as it is.
     */
    override fun reset() {
        applied.onNext(state.value.verifiedPassengers)
    }

    /**
     * Edit reads the working list at the click's index, so an index beyond the list throws. Remove
     * keeps every other index, so removing 1 from [A, B, C] gives [A, C], and an out-of-range
     * index changes nothing.
     */
    override fun select(clickEvent: PassengerClickEvent) {
        when (clickEvent) {
            is Edit -> events.onNext(
                RideAction.ShowPassengerDialog(
                    ConstraintChange.Edit(
                        constraints = constraints,
                        passenger = state.value.unverifiedPassengers[clickEvent.index],
                        index = clickEvent.index,
                    )
                )
            )

            is Remove -> state.update { current ->
                current.copy(
                    unverifiedPassengers = current.unverifiedPassengers.filterIndexed { index, _ ->
                        index != clickEvent.index
                    }
                )
            }
        }
    }

    /**
     * Replaces only the entry at index; an index outside the list leaves it unchanged.
     */
    override fun updateItem(index: Int, modifiedPassenger: Passenger) {
        state.update { current ->
            current.copy(
                unverifiedPassengers = current.unverifiedPassengers.mapIndexed { passengerIndex, passenger ->
                    if (passengerIndex == index) modifiedPassenger else passenger
                }
            )
        }
    }

    /**
     * Checks the working list for the ride (the service loads the ride by the id it is given).
     */
    override fun retry() {
        // Setting loading first disables submit while the call runs.
        state.update { current -> current.copy(loading = true) }

        viewModelScope.launch {
            // The list is read when the coroutine starts, and on success exactly this snapshot
            // becomes the verified list; edits made in the meantime therefore leave the two lists
            // different and submit enabled again.
            val passengers = state.value.unverifiedPassengers
            // The ride id goes in as productId; categories other than adult and child are counted
            // in neither number, so [adult, adult, child] gives 2 and 1.
            when (val result = validationService.validate(
                productId = rideId,
                passengers = passengers,
                adultCount = passengers.count { it.type.category == PassengerType.Category.ADULT },
                childCount = passengers.count { it.type.category == PassengerType.Category.CHILD },
            )) {
                is ValidationResult.Success -> state.update { current ->
                    current.copy(ride = result.ride, verifiedPassengers = passengers)
                }

                // The price comes from the currently loaded ride's estimate, and is empty when it
                // has none. The extra count compares with the ride's own passenger list, so three
                // listed against two on the ride gives 1.
                ValidationResult.PaymentMethodRequiredError -> payment.value = PaymentStatus.PaymentRequired(
                    price = state.value.ride?.price?.estimatedAmount
                        ?.let { formatMoneyAction.formatMoney(Money(it.amount, it.currency)) }
                        ?: TextRef.EMPTY,
                    additionalPassengerCount = passengers.size - (state.value.ride?.passengers?.size ?: 0),
                )

                is ValidationResult.GenericError ->
                    scheduler.accept(result.message ?: TextRef.ofResource(AppResourceIds.errorGeneric))

                ValidationResult.ConnectivityError ->
                    scheduler.accept(TextRef.ofResource(AppResourceIds.connectivityError))
            }
            // Reached after each result branch, so loading ends whichever way validation answered.
            state.update { current -> current.copy(loading = false) }
        }
    }

    /**
     * Sets [paymentMethod] on the ride, then checks the passengers again.
     */
    override fun submit(paymentMethod: PaymentMethod) {
        // Without a loaded ride there is no version to send, so nothing happens.
        val ride = state.value.ride ?: return
        state.update { current -> current.copy(loading = true) }

        viewModelScope.launch {
            // The ride's version is sent along with the payment method.
            when (val result = sessionStore.update(rideId, ride.version, paymentMethod)) {
                is Result.Success -> {
                    payment.value = PaymentStatus.None
                    // retry sets loading again and validates the current working list, now after
                    // the payment method has been stored.
                    retry()
                }

                is Result.Failure -> {
                    scheduler.accept(result.error.message)
                    // Only the failure path clears loading here; on success, retry's own call
                    // clears it.
                    state.update { current -> current.copy(loading = false) }
                }
            }
        }
    }

    /**
     * With unsaved changes the cancel event is sent instead, and nothing is applied.
     */
    override fun onBackPressed() {
        val current = state.value
        if (current.unverifiedPassengers != current.verifiedPassengers) {
            events.onNext(RideAction.NavigateBack)
            return
        }

        applied.onNext(current.verifiedPassengers)
    }

    /**
     * ride is null until loaded; unverifiedPassengers is the working list, verifiedPassengers the
     * last accepted one.
     */
    data class State(
        val ride: Ride?,
        val verifiedPassengers: List<Passenger>,
        val unverifiedPassengers: List<Passenger>,
        val loading: Boolean,
    )
}
