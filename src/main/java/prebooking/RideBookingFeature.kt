/*
 * Drives the options step of ride booking on a knot state machine. The public methods send Change
 * values to the knot. The reducers attached in register update the ActiveRideState's step and may
 * return an Action, and the actions block runs those actions and turns their results back into
 * changes. Confirming sets isCreatingRide, asks the reminder delegate, then creates the ride
 * through createRideAction; the result either moves the step to a loading step or clears the flag
 * and routes to a snackbar or a primer screen. observeState reads the same state to build the
 * screen model, output carries edit-passenger arguments, and the reducers only exist after
 * register has been called.
 */
package prebooking

import app.booking.RideActionHandler
import app.booking.RideEndValidator
import app.booking.RouteCalculator
import com.dormeria.lib.api.v1.models.ApiProduct
import app.contract.ScopedFactoryHolder
import app.convert.LocationUtils
import app.convert.updateBookingOptions
import app.core.MenuIds
import destination.EmailPrimer
import app.destination.FailedPaymentPrimer
import app.display.DepartureTime
import app.display.Passenger
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asFlow
import app.booking.model.BookingData
import app.booking.model.BookingOptions
import app.booking.model.BookingState2
import app.booking.model.DriverNote
import app.booking.model.OptionsData
import app.booking.model.PermissionState
import app.booking.model.EldeZo
import model.isUnusable
import model.isUsable
import app.constraints.BookingConstraints
import options.EntryUtils
import booking.ItemEntry
import app.poi.PoiLocation
import app.resources.AppResourceIds
import app.state.BookingFlow
import app.state.flowPerform
import app.text.TextRef
import de.halfbit.knot3.CompositeKnot
import de.halfbit.knot3.Effect

/**
 * createRideAction creates the ride, saveDefaultPassengerAction stores the first passenger after a
 * success, formatBookingTimeAction formats the departure text, navigationEvents receives primer
 * destinations, snackbarEventQueue receives error messages and paymentMethodReminderDelegate
 * decides whether the reminder applies.
 */
internal class RideBookingFeature(
    private val knot: CompositeKnot<PermissionState>,
    private val createRideAction: RideEndValidator,
    private val saveDefaultPassengerAction: RideActionHandler,
    private val formatBookingTimeAction: RouteCalculator,
    private val navigationEvents: ScopedFactoryHolder,
    private val snackbarEventQueue: ScopedFactoryHolder,
    private val paymentMethodReminderDelegate: ReminderPresenter,
) : RideBookingContract, BookingFlow<PermissionState> {
    /**
     * Only ActiveRideState values pass the filter, so observeState emits nothing while the ride is
     * ended; the knot's Observable is bridged to a Flow.
     */
    private val state: Flow<PermissionState.ActiveRideState> = knot.state.asFlow()
        .filterIsInstance()

    /**
     * A PublishSubject does not replay, so edit-passenger arguments reach only those subscribers
     * of output that are subscribed at the moment GoToEditPassengers is reduced.
     */
    private val subject = PublishSubject.create<EditPassengersArguments>()
    override val output: Observable<EditPassengersArguments> = subject

    /**
     * Attaches reducers and action handlers to its own knot parameter, while the public methods
     * below send changes to the constructor's knot, so those changes are reduced here only if both
     * refer to the same knot.
     */
    override fun register(knot: CompositeKnot<PermissionState>) {
        knot.registerPrime<Change, Action> {

            changes {

                // In an ended state the change is handed to `unexpected`. In an active state only
                // the step moves, and options, passengers and note stay as they are.
                reduce<Change.GoToTime> { change ->
                    when (this) {
                        is PermissionState.EndedRideState -> unexpected(change)
                        is PermissionState.ActiveRideState -> Effect.WithAction(copy(step = LocationUtils.toTimeStep(step)))
                    }
                }


                reduce<Change.GoToOrigin> { change ->
                    when (this) {
                        is PermissionState.EndedRideState -> unexpected(change)
                        is PermissionState.ActiveRideState -> Effect.WithAction(copy(step = LocationUtils.toOriginStep(step)))
                    }
                }

                reduce<Change.GoToDestination> { change ->
                    when (this) {
                        is PermissionState.EndedRideState -> unexpected(change)
                        is PermissionState.ActiveRideState -> Effect.WithAction(copy(step = LocationUtils.toDestinationStep(step)))
                    }

                }

                // Emits the edit-passenger arguments as a side effect during reduction and returns
                // the state unchanged; requireOptionsStep throws IllegalStateException if the ride
                // has ended or the step is not Options.
                reduce<Change.GoToEditPassengers> { change ->
                    requireOptionsStep(change) { step ->
                        val args = EditPassengersArguments(
                            step.product.id,
                            step.origin,
                            step.destination,
                            step.bookingTime,
                            step.rideOptions.passengers,
                            step.constraints,
                            step.product.requiresFixedStation,
                        )
                        subject.onNext(args)
                        Effect.WithAction(this)
                    }
                }

                reduce<Change.ChangeRideOption> { change ->
                    Effect.WithAction(updateBookingOptions(change) {
                        // replaceOption receives the current rideOptions and a copy of the changed
                        // entry that EntryUtils.withValue gives the new value.
                        copy(rideOptions = replaceOption(rideOptions, EntryUtils.withValue(change.rideOption, change.value)))
                    })
                }

                reduce<Change.UpdatePassengers> { change ->
                    Effect.WithAction(updateBookingOptions(change) {
                        // The whole passenger list is replaced, not merged with the old one.
                        copy(passengers = change.passengers)
                    })
                }

                reduce<Change.DriverNoteClicked> { change ->
                    requireOptionsStep(change) { step ->
                        if (step.rideOptions.driverNote == DriverNote.Disabled) {
                            throw IllegalArgumentException("Driver note is disabled")
                        }
                        Effect.WithAction(copy(step = step.copy(isEditingDriverNote = true)))
                    }
                }

                reduce<Change.DriverNoteChanged> { change ->
                    requireOptionsStep(change) { step ->
                        val driverNote = change.note
                        // A null note keeps the current driverNote, a blank one clears it to
                        // Empty, and anything else is stored as is: "  " gives Empty, "Gate 3"
                        // gives Value("Gate 3"). isEditingDriverNote is left unchanged.
                        val newDriverNote = if (driverNote == null) {
                            step.rideOptions.driverNote
                        } else if (driverNote.isBlank()) {
                            DriverNote.Empty
                        } else {
                            DriverNote.Value(driverNote)
                        }
                        Effect.WithAction(copy(step = step.copy(rideOptions = step.rideOptions.copy(driverNote = newDriverNote))))
                    }
                }

                reduce<Change.ConfirmClicked> { change ->
                    requireOptionsStep(change) {
                        // isCreatingRide guards against a repeated confirm: the first tap sets it
                        // and requests ShowPaymentMethodReminder, while a tap arriving when it is
                        // already true keeps the state and returns no action, so only one creation
                        // is started.
                        val action = if (it.isCreatingRide) null else Action.ShowPaymentMethodReminder
                        Effect.WithAction(copy(step = it.copy(isCreatingRide = true)), action)
                    }
                }

                reduce<Change.PaymentMethodReminderShowed> { change ->
                    requireOptionsStep(change) { step ->
                        if (!change.show) {
                            val action = Action.CreateRide(
                                product.id,
                                step.bookingTime,
                                step.origin,
                                step.destination,
                                step.rideOptions,
                            )
                            Effect.WithAction(copy(step = step.copy(isCreatingRide = true)), action)
                        } else {
                            Effect.WithAction(copy(step = step.copy(isCreatingRide = false)))
                        }
                    }
                }

                reduce<Change.Result> { change ->
                    requireOptionsStep(change) { step ->
                        val action = if (step.isCreatingRide) {
                            null
                        } else {
                            Action.CreateRide(
                                product.id,
                                step.bookingTime,
                                step.origin,
                                step.destination,
                                step.rideOptions,
                            )
                        }
                        Effect.WithAction(copy(step = step.copy(isCreatingRide = true)), action)
                    }
                }

                reduce<Change.Result.Error> { change ->
                    when (this) {
                        is PermissionState.EndedRideState -> unexpected(change)
                        is PermissionState.ActiveRideState -> {
                            // A null message shows no snackbar, which is the case for
                            // Failure.NoMessage. The flag is cleared only while the step is still
                            // Options; any other active step is returned unchanged, and unlike the
                            // Options-only reducers this one does not throw for those steps.
                            change.message?.let(snackbarEventQueue::accept)
                            if (step is BookingState2.Options) Effect.WithAction(copy(step = step.copy(isCreatingRide = false))) else Effect.WithAction(
                                this,
                            )
                        }
                    }
                }

                reduce<Change.Result.OutstandingPaymentsError> { change ->
                    when (this) {
                        is PermissionState.EndedRideState -> unexpected(change)
                        is PermissionState.ActiveRideState -> {
                            // Routes to the failed-payment primer and clears the loading flag in
                            // the same way as a plain error, but shows no snackbar.
                            navigationEvents.accept(FailedPaymentPrimer)
                            if (step is BookingState2.Options) Effect.WithAction(copy(step = step.copy(isCreatingRide = false))) else Effect.WithAction(
                                this,
                            )
                        }
                    }
                }

                reduce<Change.Result.Success> { change ->
                    requireOptionsStep(change) { step ->
                        val action = Action.SavePassenger(
                            change.passengers.first(),
                            step.constraints,
                        )
                        // The new ride id and the active state's product go to
                        // buildStepForProduct, which picks the loading step that follows.
                        Effect.WithAction(copy(step = buildStepForProduct(step, product, change.rideId)), action)
                    }
                }

                reduce<Change.Result.UserEmailMissing> { change ->
                    when (this) {
                        is PermissionState.EndedRideState -> unexpected(change)
                        is PermissionState.ActiveRideState -> {
                            // Routes to the email primer; the flag handling matches the other
                            // failure results.
                            navigationEvents.accept(EmailPrimer)
                            if (step is BookingState2.Options) Effect.WithAction(copy(step = step.copy(isCreatingRide = false))) else Effect.WithAction(
                                this,
                            )
                        }
                    }
                }
            }
            actions {

                flowPerform<Action.ShowPaymentMethodReminder> {
                    map {
                        // The delegate's answer becomes PaymentMethodReminderShowed, whose reducer
                        // either issues CreateRide for false or clears the loading flag for true.
                        Change.PaymentMethodReminderShowed(paymentMethodReminderDelegate.shouldShowReminder())
                    }
                }
                flowPerform<Action.CreateRide> {
                    map { action ->
                        val result = createRideAction.createRide(
                            action.productId,
                            action.bookingTime,
                            action.origin,
                            action.destination,
                            action.options,
                        )
                        // Each result becomes exactly one Change. Success carries the ride id and
                        // the passengers that were sent. A message failure falls back to the
                        // createRideError text when its message is null, NoMessage yields an error
                        // without text, and Other uses the createRideFailed text. Outstanding
                        // payments and a missing email get their own changes, which open primers.
                        when (result) {
                            is RideEndValidator.Result.Success ->
                                Change.Result.Success(result.rideId, action.options.passengers)

                            is RideEndValidator.Result.Failure.WithMessage ->
                                Change.Result.Error(result.message ?: TextRef.ofResource(AppResourceIds.createRideError))

                            RideEndValidator.Result.Failure.NoMessage -> Change.Result.Error(null)
                            RideEndValidator.Result.Failure.OutstandingPayments -> Change.Result.OutstandingPaymentsError
                            RideEndValidator.Result.Failure.EmailMissing -> Change.Result.UserEmailMissing
                            is RideEndValidator.Result.Failure.Other ->
                                Change.Result.Error(TextRef.ofResource(AppResourceIds.createRideFailed))
                        }
                    }
                }
                // Saving the passenger runs on its own scope and produces no change.
                watch<Action.SavePassenger> { action ->
                    CoroutineScope(Dispatchers.Main)
                        .launch { saveDefaultPassengerAction.save(action.firstPassenger, action.bookingConstraints) }
                }
            }
        }
    }

    /**
     * Each public method only enqueues a Change on the knot; checks and state updates happen in
     * the matching reducer.
     */
    override fun setRideOption(
        option: ItemEntry,
        value: Any,
    ) = knot.change
        .accept(Change.ChangeRideOption(option, value))

    override fun setDriverNote(note: String?) = knot.change
        .accept(Change.DriverNoteChanged(note))

    override fun goToTime() = knot.change
        .accept(Change.GoToTime)

    override fun goToOrigin() = knot.change
        .accept(Change.GoToOrigin)

    /**
     * Emits only while the step is Options; other steps map to null and are dropped by mapNotNull,
     * so subscribers keep the last value they saw. While isCreatingRide is true the screen gets
     * LoadingState, otherwise a ReadyState built from the step, and distinctUntilChanged drops a
     * value equal to the previous one.
     */
    override fun observeState(): Flow<ReadyOrLoading> = state.mapNotNull { stateMap ->
        val result: ReadyOrLoading? = (stateMap.step as? BookingState2.Options)?.let { bookingState ->
            if (bookingState.isCreatingRide) {
                ReadyOrLoading.LoadingState
            } else {
                val passengerCount = bookingState.rideOptions.passengers.size
                val origin = locationText(bookingState.origin.locationName)
                val destination = locationText(bookingState.destination.locationName)
                // Falls back to TextRef.EMPTY when no departure time can be derived, so
                // bookingDetails is never null here despite its type.
                val bookingDetails: TextRef? = resolveBookingDetails(stateMap) ?: TextRef.EMPTY
                // The count is passed both as the plural quantity and as the format argument.
                val passengersLabel = TextRef.pluralOf(MenuIds.passengerCount, passengerCount, passengerCount)

                // The constraint options define the list and its order, and each takes its current
                // value from the entry with the same id in rideOptions. Example: constraints A and
                // B with only A stored as true give A carrying true and B as defined in the
                // constraints. An entry for which EntryUtils.getValue returns null also keeps the
                // constraint's item.
                val items = bookingState.constraints.rideOptions.map { item ->
                    val original = bookingState.rideOptions.options.firstOrNull { it.id == item.id }
                    original?.let(EntryUtils::getValue)
                        ?.let { v -> EntryUtils.withValue(item, v) }
                        ?: item
                }

                ReadyOrLoading.ReadyState(
                    origin = origin,
                    destination = destination,
                    bookingDetails = bookingDetails,
                    passengersLabel = passengersLabel,
                    showNumberOfPassengers = passengerCount > 1,
                    rideOptions = items,
                    driverNote = bookingState.rideOptions.driverNote,
                    isEditingDriverNote = bookingState.isEditingDriverNote,
                )
            }
        }
        result
    }.distinctUntilChanged()

    /**
     * Starts the sequence handled by the ConfirmClicked reducer; calling it again while a ride is
     * being created has no further effect.
     */
    override fun confirm() = knot.change
        .accept(Change.ConfirmClicked)

    override fun setPassengers(passengers: List<Passenger>) = knot.change
        .accept(Change.UpdatePassengers(passengers))

    override fun goToEditPassengers() = knot.change
        .accept(Change.GoToEditPassengers)

    override fun goToDestination() = knot.change
        .accept(Change.GoToDestination)

    override fun clickDriverNote() = knot.change
        .accept(Change.DriverNoteClicked)

    /**
     * Returns null when LocationUtils finds no departure time in the step. Otherwise formats it
     * with the product's timezone and the eldeZo dates, which are passed only when the step is
     * Options and its eldeZo reports isUsable; in every other case an empty list is passed.
     */
    private fun resolveBookingDetails(state: PermissionState.ActiveRideState): TextRef? =
        state.step.let(LocationUtils::departureTimeOf)
            ?.let { bookingTime ->
                val routeContext = state.product.timezone
                val routingService = state.step
                val eldeZo: EldeZo? = (routingService as? BookingState2.Options)?.eldeZo
                val dateList = if (eldeZo.isUsable()) {
                    eldeZo.dates
                } else {
                    emptyList()
                }
                formatBookingTimeAction.format(bookingTime, routeContext, dateList)
            }

    /**
     * Builds the loading step that follows a successful creation and carries every Options field
     * over into OptionsData. Products with multipleBookingSolutions whose eldeZo reports
     * isUnusable go to Offers.Loading. All others go to RideRequest.Loading, whose BookingData
     * records the given id, null and the multipleBookingSolutions flag; a product without that
     * feature therefore always gets RideRequest.Loading with the flag false.
     */
    private fun buildStepForProduct(
        currentStep: BookingState2.Options,
        product: ApiProduct,
        productId: String,
    ): BookingState2 {
        val nextOptions = OptionsData(
            currentStep.bookingTime,
            currentStep.origin,
            currentStep.destination,
            currentStep.rideOptions,
            currentStep.constraints,
            currentStep.originArea,
            currentStep.destinationArea,
            currentStep.locationZoom,
            currentStep.eldeZo,
        )
        return if (product.features.multipleBookingSolutions && currentStep.eldeZo.isUnusable()) {
            BookingState2.Offers.Loading(
                nextOptions,
                currentStep.mapViewport,
                productId,
                product,
            )
        } else {
            val nextOffersData = BookingData(productId, null, product.features.multipleBookingSolutions)
            BookingState2.RideRequest.Loading(
                nextOptions,
                currentStep.mapViewport,
                nextOffersData,
                product,
            )
        }
    }

    /**
     * Shared guard for reducers that need the Options step: an ended ride or any other step throws
     * IllegalStateException through error, with the change and state in the message. Otherwise
     * block runs with the active state as receiver and the Options step as argument.
     */
    private fun PermissionState.requireOptionsStep(
        change: Change,
        block: PermissionState.ActiveRideState.(BookingState2.Options) -> Effect<PermissionState, Action>,
    ): Effect<PermissionState, Action> = when (this) {
        is PermissionState.EndedRideState -> error("Unexpected $change in $this")
        is PermissionState.ActiveRideState -> {
            if (step !is BookingState2.Options) {
                error("Unexpected $change in $this")
            }
            block(step as BookingState2.Options)
        }
    }

    /**
     * Side effects returned from reducers: the actions block maps ShowPaymentMethodReminder and
     * CreateRide back into changes, while SavePassenger only launches a save and produces none.
     */
    private sealed class Action {
        data class CreateRide(
            val productId: String,
            val bookingTime: DepartureTime,
            val origin: PoiLocation.AddressLocation,
            val destination: PoiLocation.AddressLocation,
            val options: BookingOptions,
        ) : Action()

        data class SavePassenger(
            val firstPassenger: Passenger,
            val bookingConstraints: BookingConstraints?,
        ) : Action()

        data object ShowPaymentMethodReminder : Action()
    }

    /**
     * Inputs to the reducers: most come from the public methods, while PaymentMethodReminderShowed
     * and the result changes come from the action handlers.
     */
    private sealed class Change {
        data class DriverNoteChanged(val note: String?) : Change()
        data class PaymentMethodReminderShowed(val show: Boolean) : Change()

        data class ChangeRideOption(val rideOption: ItemEntry, val value: Any) : Change()
        data class UpdatePassengers(val passengers: List<Passenger>) : Change()

        sealed class Result : Change() {
            data class Error(val message: TextRef?) : Change()
            data object OutstandingPaymentsError : Change()
            data class Success(val rideId: String, val passengers: List<Passenger>) : Change()
            data object UserEmailMissing : Change()
        }

        data object ConfirmClicked : Change()
        data object DriverNoteClicked : Change()
        data object GoToDestination : Change()
        data object GoToEditPassengers : Change()

        data object GoToOrigin : Change()
        data object GoToTime : Change()
    }

}
