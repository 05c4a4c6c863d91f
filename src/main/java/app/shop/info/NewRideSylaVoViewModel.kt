/*
 * Backs a passenger-selection screen for a new ride by keeping two passenger lists in one state
 * flow: a working list the user edits and a verified list that last passed the validity check.
 * Edits, removals and additions change only the working list. Retry sends that list to the
 * validity inquiry and, when it is valid, copies it into the verified list. Items, submit
 * enablement and loading are derived from the single state. Apply, cancel, edit requests and the
 * referral prompt travel as one-shot signals on a shared event subject.
 */
package app.shop.info

import androidx.lifecycle.viewModelScope
import app.balance.PaymentMethod
import app.display.Passenger
import app.effects.SideEffectScheduler
import app.flow.toLoggedStateFlow
import optional.toOptional
import app.passenger2.ConstraintChange
import app.referral.SetReferralPromptShown
import app.resources.AppResourceIds
import app.result.Result
import app.ride.inquiry.InquireRidePassengersValidity
import app.ride.inquiry.ShouldShowReferralPrompt
import app.ride.inquiry.ValidationRequest
import app.ride.inquiry.ValidationResult
import app.text.TextRef
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import passenger.options.DialogAccept
import passenger.options.RideRequest
import passenger.options.PassengerClickEvent
import passenger.options.DriverData.Edit
import passenger.options.DriverData.Remove
import passenger.options.PassengerItem
import passenger.options.SylaVoRoute
import passenger.options.PaymentStatus
import passenger.options.ScreenViewModel
import passenger.options.toPassengerItems
import kotlinx.coroutines.rx3.asObservable
import io.reactivex.rxjava3.subjects.PublishSubject

internal class NewRideSylaVoViewModel(
    private val information: RideRequest.NewRide,
    private val shouldShowReferralPromptAction: ShouldShowReferralPrompt,
    private val setReferralPromptShownAction: SetReferralPromptShown,
    private val inquireRidePassengersValidityAction: InquireRidePassengersValidity
) : ScreenViewModel() {

    /**
     * A hot subject with no replay, so an event pushed before its matching ofType stream is
     * subscribed is dropped.
     */
    private val events: PublishSubject<ViewEvent> = PublishSubject.create()

    private val scheduler: SideEffectScheduler = SideEffectScheduler.create()

    /**
     * Both lists start equal, so submit starts disabled and an immediate back press applies the
     * initial passengers.
     */
    private val state: MutableStateFlow<State> = State(
        verifiedPassengers = information.initialPassengers,
        unverifiedPassengers = information.initialPassengers,
        loading = false
    ).toLoggedStateFlow(
        scope = viewModelScope,
        logTag = "NewRideSylaVo"
    )

    /**
     * Items are built from the working list, so edits show before any check runs;
     * distinctUntilChanged drops states whose item list is unchanged, such as loading toggles.
     */
    override val itemsFlow: Observable<List<PassengerItem>> =
        VerifiedPassengersFlow(state).distinctUntilChanged().asObservable()

    override val selectionFlow: Observable<ConstraintChange> =
        events.ofType(AddPassenger::class.java).map { it.change }

    /**
     * Example: start with [A], load B, and the working list becomes [A, B] against verified [A],
     * giving true; a Valid retry makes both [A, B], giving false.
     */
    override val canSubmitState: Observable<Boolean> =
        CanSubmitFlow(state).distinctUntilChanged().asObservable()

    override fun updateItem(index: Int, modifiedPassenger: Passenger) {
        // An index outside the list matches no element, so the list comes back unchanged instead
        // of failing.
        state.update { current ->
            current.copy(
                unverifiedPassengers = current.unverifiedPassengers.mapIndexed { passengerIndex, passenger ->
                    if (passengerIndex == index) {
                        modifiedPassenger
                    } else {
                        passenger
                    }
                }
            )
        }
    }

    override val route: Observable<SylaVoRoute> =
        Observable.never()

    override val appliedPassengers: Observable<List<Passenger>> =
        events.ofType(Apply::class.java).map { it.passengers }

    override fun reset() {
        // Re-emits the last verified list to appliedPassengers subscribers; the state itself is
        // left untouched.
        events.onNext(Apply(state.value.verifiedPassengers))
    }

    override fun refresh() {
        // Only emits an add request carrying the ride's constraints; nothing in the state changes
        // here.
        events.onNext(AddPassenger(ConstraintChange.Add(information.constraints)))
    }

    override fun select(clickEvent: PassengerClickEvent) {
        // Edit only emits a request, while Remove drops the item at that index from the working
        // list, and an out-of-range index removes nothing.
        when (clickEvent) {
            is Edit -> {
                // The passenger is read from the working list at click time, and the index must be
                // in range because list indexing throws otherwise.
                val change = ConstraintChange.Edit(
                    constraints = information.constraints,
                    passenger = state.value.unverifiedPassengers[clickEvent.index],
                    index = clickEvent.index
                )
                events.onNext(AddPassenger(change))
            }

            is Remove -> state.update { current ->
                current.copy(
                    unverifiedPassengers = current.unverifiedPassengers.filterIndexed { index, _ ->
                        index != clickEvent.index
                    }
                )
            }
        }
    }

    override fun submit(paymentMethod: PaymentMethod): Nothing {
        // Always throws IllegalStateException; the Nothing return type tells callers that control
        // never comes back.
        error("UpdatePayment method called on NewRideSylaVo should never happen")
    }

    override fun retry() {
        // Loading is set before launching, so submit is disabled for the whole check.
        state.update { current ->
            current.copy(loading = true)
        }

        viewModelScope.launch {
            // The snapshot is taken when the coroutine starts; if the user edits while the check
            // runs, the Valid branch stores this older list, so the two lists still differ and
            // submit returns once loading clears.
            val checkedPassengers = state.value.unverifiedPassengers
            when (val result = inquireRidePassengersValidityAction.check(
                request = ValidationRequest(
                    productId = information.productId,
                    passengers = checkedPassengers,
                    origin = information.origin,
                    destination = information.destination,
                    bookingTime = information.bookingTime
                )
            )) {
                is Result.Success -> when (val validationResult = result.data) {
                    is ValidationResult.Errors -> {
                        // Each validation error goes to the message stream, and the verified list
                        // stays as it was, so submit remains available.
                        validationResult.errors.forEach { error ->
                            scheduler.accept(error)
                        }
                    }

                    // Copying the checked list into verifiedPassengers makes the two equal unless
                    // the working list changed meanwhile, so submit turns off and a later back
                    // press applies instead of cancelling.
                    ValidationResult.Valid -> state.update { current ->
                        current.copy(verifiedPassengers = checkedPassengers)
                    }
                }

                is Result.Failure -> {
                    // A failed inquiry reports only its error message and also leaves the verified
                    // list unchanged.
                    scheduler.accept(result.error.message)
                }
            }

            // Runs after every branch, so loading always clears when the check returns a result.
            state.update { current ->
                current.copy(loading = false)
            }
        }
    }

    override fun load(passenger: Passenger) {
        state.update { current ->
            val unverifiedPassengers = current.unverifiedPassengers + passenger
            current.copy(unverifiedPassengers = unverifiedPassengers)
        }

        viewModelScope.launch {
            // The count is read after the append; for example, two initial passengers plus one
            // loaded gives 3.
            val passengerCount = state.value.unverifiedPassengers.size
            if (shouldShowReferralPromptAction.check(passengerCount)) {
                // The prompt event is emitted before the action that marks it as shown is called.
                events.onNext(ShowReferralPrompt)
                setReferralPromptShownAction()
            }
        }
    }

    override val referralPromptEvent: Observable<Unit> =
        events.ofType(ShowReferralPrompt::class.java).map { Unit }

    override val cancelEvent: Observable<Unit> =
        events.ofType(Cancel::class.java).map { Unit }

    /**
     * Carries the validation errors and failure messages that retry passes to the scheduler.
     */
    override val messages = scheduler.observe()

    override val loadingStatus: Observable<Boolean> =
        LoadingFlow(state).distinctUntilChanged().asObservable()

    override val actionEvents: Observable<DialogAccept> = Observable.never()

    /**
     * A fixed value that no method here ever changes.
     */
    override val paymentStatus: StateFlow<PaymentStatus> =
        MutableStateFlow(PaymentStatus.None)

    override fun onBackPressed() {
        val current = state.value
        // Example: with working [A, B] and verified [A], this emits Cancel; with both equal to
        // [A], the else path applies [A].
        if (current.unverifiedPassengers != current.verifiedPassengers) {
            // cancelled
            events.onNext(Cancel)
            return
        }

        // applied passenger choices
        events.onNext(Apply(current.verifiedPassengers))
    }

    /**
     * Data-class equality is structural, which the list comparisons and the StateFlow's skipping
     * of equal values both rely on.
     */
    data class State(
        val verifiedPassengers: List<Passenger>,
        val unverifiedPassengers: List<Passenger>,
        val loading: Boolean
    )

    /**
     * Each collect subscribes to the state flow and passes every state through the collector
     * below, acting like a map step.
     */
    private class VerifiedPassengersFlow(
        private val upstream: Flow<State>
    ) : Flow<List<PassengerItem>> {
        override suspend fun collect(collector: FlowCollector<List<PassengerItem>>) {
            upstream.collect(VerifiedPassengersCollector(collector))
        }
    }

    private class VerifiedPassengersCollector(
        private val downstream: FlowCollector<List<PassengerItem>>
    ) : FlowCollector<State> {
        override suspend fun emit(value: State) {
            downstream.emit(value.unverifiedPassengers.toPassengerItems())
        }
    }

    /**
     * Derives the submit flag from each state with the same subscribe-and-map pattern.
     */
    private class CanSubmitFlow(private val upstream: Flow<State>) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(CanSubmitCollector(collector))
        }
    }

    private class CanSubmitCollector(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<State> {
        override suspend fun emit(value: State) {
            downstream.emit(
                !value.loading && value.unverifiedPassengers != value.verifiedPassengers
            )
        }
    }

    /**
     * Exposes only the loading flag from each state, and the caller's distinctUntilChanged leaves
     * one emission per change.
     */
    private class LoadingFlow(
        private val upstream: Flow<State>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect(LoadingCollector(collector))
        }
    }

    private class LoadingCollector(
        private val downstream: FlowCollector<Boolean>
    ) : FlowCollector<State> {
        override suspend fun emit(value: State) {
            downstream.emit(value.loading)
        }
    }

    /**
     * Emits the new-ride subtitle once and then completes.
     */
    override val subtitleState =
        Observable.just(TextRef.ofResource(AppResourceIds.newRideSubtitle).toOptional())
}
