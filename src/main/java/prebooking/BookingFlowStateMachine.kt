/*
 * Drives the pre-booking flow forward by watching the booking state held in a knot, checking each
 * resolved step, asking the availability service about it, and folding the answer back into the
 * state. observeSwitchedInquiries turns distinct, resolved ActiveRideState values into one delayed
 * chain per state. The chain runs a time check, an area check, a destination-address check and
 * finally the remote inquiry, and the first check that emits a VerificationError stops the rest. A
 * newer state replaces the pending chain. The three reducers in attachKnot then either advance the
 * step through applyInquiry, send notifications and rebuild the current step, or queue a snackbar
 * message and move to the failing step.
 */
package prebooking

import app.booking.AreaFilter
import app.booking.AreaPointMapper
import app.booking.AreaToPoint
import app.booking.AvailabilityChecker
import app.booking.AvailabilityChecker.AvailabilityResult.BookingTimeValid
import app.booking.AvailabilityChecker.AvailabilityResult.BookingTimeInvalid as InvalidTime
import app.booking.AvailabilityService
import app.booking.AvailabilityService.AvailabilityResult
import app.booking.AvailabilityService.BookingTimeSelection as InquirySelection
import app.booking.ProductSuspendSaver
import api.models.AreaDescriptor
import app.booking.model.BookingOptions
import app.booking.model.BookingState2
import notifications2.Notification
import app.booking.model.PermissionState
import booking.RideSeriesMarker
import com.dormeria.lib.api.v1.models.ApiArea
import com.dormeria.lib.api.v1.models.ApiProduct
import com.dormeria.lib.api.v1.models.PassengerApiArea
import app.convert.LocationUtils
import app.convert.fromPoint
import app.convert.toCircle
import convert.isProductEligibleForRide
import app.convert.rightOf
import de.halfbit.knot3.CompositeKnot
import app.state.BookingFlow
import app.geo.GeoPoint
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.rx3.rxMaybe
import notifications2.NotificationSender
import notifications2.Notification.NotificationType
import app.constraints.BookingConstraints
import app.place.Place
import app.poi.CameraUpdate
import app.poi.PoiLocation
import app.poi.PoiLocation.AddressLocation
import products.isSameProduct
import app.core.StringIds
import app.result.Result
import app.contract.ScopedFactoryHolder
import app.text.TextRef

/**
 * The collaborators are used only by the inquiry pipeline and the reducers. waitScheduler drives
 * only the 500 ms timer in zipWithDelayedInquiry, so a different scheduler changes when results
 * are released but not how they are computed.
 */
class BookingFlowStateMachine(
    private val inquireRideAction: AvailabilityService,
    private val areasContainPointAction: AreaFilter,
    private val findCenterOfAreaAction: AreaToPoint,
    private val createBookingOptionsAction: ProductSuspendSaver,
    private val validateBookingTimeAction: AvailabilityChecker,
    private val computeOffsetPointInsideAreaAction: AreaPointMapper,
    private val notificationSender: NotificationSender,
    private val snackbarEventQueue: ScopedFactoryHolder,
    private val waitScheduler: Scheduler
) :
    BookingFlow<PermissionState> {

    /**
     * Defaults the wait to the RxJava computation scheduler. The primary constructor lets the
     * caller choose that scheduler instead.
     */
    constructor(
        inquireRideAction: AvailabilityService,
        areasContainPointAction: AreaFilter,
        findCenterOfAreaAction: AreaToPoint,
        createBookingOptionsAction: ProductSuspendSaver,
        validateBookingTimeAction: AvailabilityChecker,
        computeOffsetPointInsideAreaAction: AreaPointMapper,
        notificationSender: NotificationSender,
        snackbarEventQueue: ScopedFactoryHolder
    ) : this(
        inquireRideAction,
        areasContainPointAction,
        findCenterOfAreaAction,
        createBookingOptionsAction,
        validateBookingTimeAction,
        computeOffsetPointInsideAreaAction,
        notificationSender,
        snackbarEventQueue,
        Schedulers.computation()
    )

    /**
     * Registers one prime whose events come from the knot's own state: each distinct, resolved
     * active state is checked and inquired, and the resulting InquiryResult is reduced back into
     * the same knot.
     */
    override fun attachKnot(knot: CompositeKnot<PermissionState>) {
        knot.registerPrime<InquiryResult, Any> {
            events {
                source {
                    // The source subscribes to knot.state, so the pipeline feeds on the very
                    // states these reducers produce. A reducer that advances the step yields a new
                    // state, which can start the next inquiry once it is resolved.
                    observeSwitchedInquiries(knot)
                }
            }

            changes {
                // The inquiry result is merged only into an active ride. An ended ride is handed
                // to unexpected.
                reduce<InquiryResult.InquirySuccess> { inquireSuccess ->
                    when (val currentState = this) {
                        is PermissionState.EndedRideState ->
                            currentState.unexpected(inquireSuccess)

                        is PermissionState.ActiveRideState -> {
                            val inquiryDto = inquireSuccess.inquiry
                            // Notices are informational. They are sent before the state changes,
                            // and only when the list is non-empty, so an empty list sends nothing.
                            val noticeDto = inquiryDto.notices
                            if (noticeDto.isNotEmpty()) {
                                notificationSender.send(
                                    Notification.toNotifications(noticeDto, NotificationType.INFO)
                                )
                            }
                            // The area returned by the inquiry, if any, replaces the product's
                            // area for this step, and the other fields of the product area are
                            // kept. The current map center is the preferred origin candidate. When
                            // applyInquiry returns null, the inquiry part of the state is cleared
                            // instead of advancing. This happens when the state type and the
                            // request kind don't pair up, or when a compared value such as the
                            // booking time changed after the request.
                            val updatedBookingState = applyInquiry(
                                options = currentState.bookingState,
                                inquireSuccess = inquireSuccess.request,
                                passengerApiArea = currentState.product.area.copy(
                                    area = inquiryDto.area?.toApiArea()
                                        ?: currentState.product.area.area
                                ),
                                savedPointUsedForInquire = currentState.mapState.center,
                                constraints = inquiryDto.constraints,
                                bookingOptions = inquireSuccess.initialBookingOptions,
                                zoom = currentState.zoom
                            ) ?: LocationUtils.clearInquiry(currentState.bookingState)
                            currentState.copy(bookingState = updatedBookingState).only
                        }
                    }
                }
                reduce<InquiryResult.InquiryFailure> { inquireSuccess ->
                    when (val activeRideState = this) {
                        is PermissionState.EndedRideState ->
                            activeRideState.unexpected(inquireSuccess)

                        is PermissionState.ActiveRideState -> {
                            // Assistances become WARNING notifications. When there are none, a
                            // single warning from RideStateUtils.newRide is sent instead, so a
                            // failure always produces at least one notification.
                            notificationSender.send(
                                inquireSuccess.assistances.takeIf { assistances ->
                                    assistances.isNotEmpty()
                                }?.let { assistances ->
                                    Notification.toNotifications(
                                        assistances,
                                        NotificationType.WARNING
                                    )
                                }
                                    ?: listOf(
                                        RideStateUtils.newRide(NotificationType.WARNING)
                                    )
                            )
                            // Rebuilds the state for the step it is currently on through
                            // LocationUtils. Both time steps go to the time step, and origin and
                            // destination go to their own step. Product selection, options, offers
                            // and booking are passed to unexpected.
                            val options: BookingState2 = when (activeRideState.bookingState.step) {
                                BookingState2.Step.TIME -> LocationUtils.toTimeStep(
                                    activeRideState.bookingState
                                )

                                BookingState2.Step.PREBOOKING_TIME -> LocationUtils.toTimeStep(
                                    activeRideState.bookingState
                                )

                                BookingState2.Step.ORIGIN -> LocationUtils.toOriginStep(
                                    activeRideState.bookingState
                                )

                                BookingState2.Step.DESTINATION -> LocationUtils.toDestinationStep(
                                    activeRideState.bookingState
                                )

                                else -> activeRideState.unexpected(inquireSuccess)
                            }
                            activeRideState.copy(
                                bookingState = options
                            ).only
                        }
                    }
                }
                // Handles errors from the local checks and from a failed service call. The message
                // is queued for the snackbar before the state changes.
                reduce<InquiryResult.VerificationError> { change ->
                    when (val it = this) {
                        is PermissionState.ActiveRideState -> {
                            snackbarEventQueue.accept(change.message)
                            // The target step comes from the error, not from the current state.
                            // Both time steps map to the time step, product selection keeps the
                            // state unchanged, and every later step (options, offers, booking)
                            // falls back to the destination step. For example, an area error
                            // raised on ORIGIN carries Step.ORIGIN and lands on toOriginStep.
                            val state = when (change.invalidStep) {
                                BookingState2.Step.TIME -> LocationUtils.toTimeStep(it.bookingState)
                                BookingState2.Step.PREBOOKING_TIME -> LocationUtils.toTimeStep(it.bookingState)
                                BookingState2.Step.ORIGIN -> LocationUtils.toOriginStep(it.bookingState)
                                BookingState2.Step.DESTINATION -> LocationUtils.toDestinationStep(it.bookingState)
                                BookingState2.Step.PRODUCT_SELECTION -> it.bookingState
                                BookingState2.Step.OPTIONS -> LocationUtils.toDestinationStep(it.bookingState)
                                BookingState2.Step.OFFERS -> LocationUtils.toDestinationStep(it.bookingState)
                                BookingState2.Step.BOOKING -> LocationUtils.toDestinationStep(it.bookingState)
                            }
                            it.copy(bookingState = state).only
                        }

                        is PermissionState.EndedRideState ->
                            it.unexpected(change)
                    }
                }
            }
        }
    }


    /**
     * Turns a time answer received on the prebooking-time step into an Origin state. It returns
     * null when the state's booking time no longer equals the inquired time, so a stale answer
     * does not advance the flow.
     */
    private fun applyInquiryToOriginStep(
        originStep: BookingState2.PrebookingTime,
        inquireSuccess: InquirySelection.TimeSelection,
        passengerApiArea: PassengerApiArea,
        savedPointUsedForInquire: GeoPoint?,
        zoom: Float
    ): BookingState2.Origin? {
        if (originStep.bookingTime.value != inquireSuccess.bookingTime) return null
        // An origin already in the state is kept. Otherwise the location resolved from the saved
        // point or the viewport is used. The location is resolved even when it ends up unused.
        val originEffective =
            resolveLocation(savedPointUsedForInquire, originStep.mapViewport, passengerApiArea)
        return BookingState2.Origin(
            bookingTime = inquireSuccess.bookingTime,
            origin = originStep.origin ?: originEffective,
            destination = originStep.destination,
            rideOptions = originStep.rideOptions,
            zoom = zoom,
            drtArea = passengerApiArea,
            eldeZo = originStep.eldeZo,
            product = originStep.product
        )
    }


    /**
     * Does the same for the plain time step, whose booking time is nullable. The safe call makes a
     * missing time compare as null against the inquired time.
     */
    private fun applyInquiryToDestinationStep(
        options: BookingState2.Time,
        inquireSuccess: InquirySelection.TimeSelection,
        passengerApiArea: PassengerApiArea,
        savedPointUsedForInquire: GeoPoint?,
        zoom: Float
    ): BookingState2.Origin? {
        val bookingTime = options.bookingTime
        if (bookingTime?.value != inquireSuccess.bookingTime) return null
        val originEffective =
            resolveLocation(savedPointUsedForInquire, options.mapViewport, passengerApiArea)
        // Both time variants produce an Origin state whose drtArea is the area from the inquiry.
        return BookingState2.Origin(
            bookingTime = inquireSuccess.bookingTime,
            origin = options.origin ?: originEffective,
            destination = options.destination,
            rideOptions = options.rideOptions,
            zoom = zoom,
            drtArea = passengerApiArea,
            eldeZo = options.eldeZo,
            product = options.product
        )
    }

    /**
     * Picks the merge by pairing the current state type with the kind of request that was
     * inquired. The progression is Time or PrebookingTime to Origin, Origin to Destination, and
     * Destination to Options. Any other pairing returns null, such as a Time state receiving an
     * OriginSelection after the user moved on. constraints and bookingOptions are used only for
     * the last transition.
     */
    private fun applyInquiry(
        options: BookingState2,
        inquireSuccess: InquirySelection,
        passengerApiArea: PassengerApiArea,
        savedPointUsedForInquire: GeoPoint?,
        constraints: BookingConstraints?,
        bookingOptions: BookingOptions?,
        zoom: Float
    ): BookingState2? {
        if (options is BookingState2.Time && inquireSuccess is InquirySelection.TimeSelection) {
            return applyInquiryToDestinationStep(
                options,
                inquireSuccess,
                passengerApiArea,
                savedPointUsedForInquire,
                zoom
            )
        }
        if (options is BookingState2.PrebookingTime && inquireSuccess is InquirySelection.TimeSelection) {
            return applyInquiryToOriginStep(
                options,
                inquireSuccess,
                passengerApiArea,
                savedPointUsedForInquire,
                zoom
            )
        }

        if (options is BookingState2.Origin && inquireSuccess is InquirySelection.OriginSelection) {
            return mergeOriginInquiry(options, inquireSuccess, passengerApiArea)
        }
        if (options is BookingState2.Destination && inquireSuccess is InquirySelection.DestinationSelection) {
            return mergeDestinationInquiry(
                options,
                inquireSuccess,
                passengerApiArea,
                constraints,
                bookingOptions
            )
        }
        return null
    }

    /**
     * Passes on only active rides, only when the booking state differs from the previous one by
     * isSameRideState, and only once it is resolved. Because the distinct check runs before the
     * filter, it compares against the previous active state even when that state was unresolved.
     * switchMapMaybe disposes the pending chain when a newer qualifying state arrives. For
     * example, two edits 200 ms apart yield at most one result, for the second edit.
     */
    private fun observeSwitchedInquiries(
        knot: CompositeKnot<PermissionState>
    ): Observable<InquiryResult> {
        val switchedInquiries = knot.state.ofType(
            PermissionState.ActiveRideState::class.java
        ).distinctUntilChanged { left, right ->
            isSameRideState(left, right)
        }.filter(::isCompletedState)
        return switchedInquiries.switchMapMaybe(::zipWithDelayedInquiry)
    }

    /**
     * Returns true, which drops the new state as a repeat, whenever RideStateUtils.areEqual holds
     * for the two booking states. The ride-series branch also requires matching products.
     */
    private fun isSameRideState(
        left: PermissionState.ActiveRideState,
        right: PermissionState.ActiveRideState
    ) =
        (left.bookingState is RideSeriesMarker && right.bookingState is RideSeriesMarker &&
                isSameProduct(left.product, right.product) && RideStateUtils.areEqual(
                left.bookingState,
                right.bookingState
            )) ||
                RideStateUtils.areEqual(left.bookingState, right.bookingState)

    /**
     * Only states accepted by RideStateUtils.isResolved start the checks and the inquiry.
     */
    private fun isCompletedState(activeRideState: PermissionState.ActiveRideState) =
        RideStateUtils.isResolved(activeRideState.bookingState)


    /**
     * Runs the checks in order, falling through on empty: booking time, area membership,
     * destination address, then the remote inquiry. Each check either emits a VerificationError to
     * stop the chain or completes empty to pass. validateBookingTimeStep runs as soon as this
     * method is called, while the later checks run only when they are reached after subscription.
     * If every step is empty, nothing is emitted and the zip completes empty.
     */
    private fun zipWithDelayedInquiry(
        activeRideState: PermissionState.ActiveRideState
    ): MaybeSource<InquiryResult> {
        val single: Maybe<InquiryResult> =
            validateBookingTimeStep(
                activeRideState.bookingState,
                activeRideState.product
            )
                .switchIfEmpty(checkAreaSingle(activeRideState))
                .switchIfEmpty(checkDestinationSingle(activeRideState))
                .switchIfEmpty(deferRunInquiry(activeRideState.bookingState, activeRideState.product))

        // The inquiry starts at subscription, at the same time as this timer, so a slow service is
        // not delayed further. A state must stay current for 500 ms on waitScheduler before its
        // result is delivered.
        val timer =
            Maybe.timer(
                500,
                TimeUnit.MILLISECONDS,
                waitScheduler
            )

        // The result is emitted no earlier than the timer fires.
        return Maybe.zip(
            single,
            timer,
            { buildValue, _ ->
                buildValue
            }
        )
    }

    /**
     * Deferred so that RideStateUtils.toSummary is evaluated at subscription, only after all local
     * checks have passed. A null summary completes empty. Otherwise the suspending inquiry runs on
     * the IO dispatcher, and disposing the Maybe cancels that coroutine.
     */
    private fun deferRunInquiry(
        state: BookingState2,
        product: ApiProduct
    ): Maybe<InquiryResult> =
        Maybe.defer {
            val selection = RideStateUtils.toSummary(state)
            if (selection != null)
                rxMaybe(
                    kotlinx.coroutines.Dispatchers.IO
                ) {
                    inquireAndCreateOptions(
                        product,
                        selection
                    )
                }
            else Maybe.empty()
        }

    /**
     * Picks an origin candidate: the saved point when it is non-null and inside the passenger
     * area, otherwise a point that findPoint derives from the viewport. For example, a saved map
     * center outside the area is ignored, and a CenterOnPoint viewport inside the area supplies
     * the point instead.
     */
    private fun resolveLocation(
        point: GeoPoint?,
        mapViewport: CameraUpdate,
        passengerApiArea: PassengerApiArea
    ):
            Place.LocationSelection<Any> {
        val select = if (point != null && areasContainPointAction.containsPoint(
                point,
                listOf(passengerApiArea.area)
            )
        ) {
            point.fromPoint()
        } else {
            findPoint(mapViewport, passengerApiArea.area).fromPoint()
        }
        return Place.LocationSelection(select)
    }

    /**
     * Checks the booking time of the state's place against the product, synchronously when called.
     * With no place there is nothing to check, and a valid time passes by completing empty. Each
     * invalid variant maps to its own message, and every one targets Step.TIME, including on the
     * prebooking step.
     */
    private fun validateBookingTimeStep(
        state: BookingState2,
        product: ApiProduct
    ): Maybe<InquiryResult> {
        val place = RideStateUtils.getPlace(state) ?: return Maybe.empty()
        val fromBookingTime = validateBookingTimeAction.checkAvailability(
            place,
            product
        )
        val messageId = when (fromBookingTime) {
            BookingTimeValid -> return Maybe.empty()
            InvalidTime.TooEarly -> StringIds.bookingTimeTooEarly
            InvalidTime.OutsideOpeningHours -> StringIds.bookingTimeOutsideOpeningHours
            InvalidTime.TooLate -> StringIds.bookingTimeTooLate
            InvalidTime.Unavailable -> StringIds.bookingTimeUnavailable
            InvalidTime.InvalidTime -> StringIds.bookingTimeInvalid
        }
        return Maybe.just(
            InquiryResult.VerificationError(
                TextRef.CREATOR.ofResource(
                    messageId
                ), BookingState2.Step.TIME
            )
        )
    }

    /**
     * Builds the ApiArea from the descriptor's type and coordinates only.
     */
    private fun AreaDescriptor.toApiArea(): ApiArea
    {
        return ApiArea(
            type,
            coordinates
        )
    }

    /**
     * Chooses a fallback point. For a CenterOnPoint viewport it is that point if it lies inside
     * the area, else the area's center. For a FitBoundingBox viewport it is always the area's
     * center.
     */
    private fun findPoint(
        viewport: CameraUpdate,
        area: ApiArea
    ): GeoPoint {
        return when (viewport) {
            is CameraUpdate.CenterOnPoint -> {
                val mapCenter = viewport.point
                if (areasContainPointAction.containsPoint(mapCenter, listOf(area))) {
                    mapCenter
                }
                else {
                    findCenterOfAreaAction.toCenterPoint(area)
                }
            }

            is CameraUpdate.FitBoundingBox -> {
                findCenterOfAreaAction.toCenterPoint(area)
            }
        }
    }

    // Origin and destination must lie inside the step's area or the product's additional area.
    private fun checkAreaSingle(it: PermissionState.ActiveRideState):
            Maybe<InquiryResult> =
        Maybe.fromCallable<InquiryResult> {
            // Steps without a location to check pass. Origin and destination values are cast to
            // PoiLocation, and any other kind of value makes the cast throw, so the Maybe emits
            // that error.
            val status = when (val bookingState = it.bookingState) {
                is BookingState2.ProductSelection,
                is BookingState2.Time,
                is BookingState2.PrebookingTime -> true

                is BookingState2.Origin -> areasContainPointAction.containsPoint(
                    (bookingState.origin.value as PoiLocation).point,
                    listOfNotNull(bookingState.originArea.area, it.product.additionalArea?.area)
                )

                is BookingState2.Destination -> areasContainPointAction.containsPoint(
                    (bookingState.destination.value as PoiLocation).point,
                    listOfNotNull(bookingState.destinationArea.area, it.product.additionalArea?.area)
                )

                is BookingState2.Options,
                is BookingState2.Offers,
                is BookingState2.RideRequest -> true
            }
            if (!status) {
                // Only Origin and Destination can yield false above, so the error branch is not
                // reached from here. The resulting error keeps the current step, so the reducer
                // returns to it.
                val messageId = when (val bookingState = it.bookingState) {
                    is BookingState2.Origin -> StringIds.originOutsideArea
                    is BookingState2.Destination -> StringIds.destinationOutsideArea
                    is BookingState2.ProductSelection,
                    is BookingState2.Time,
                    is BookingState2.PrebookingTime,
                    is BookingState2.Options,
                    is BookingState2.Offers,
                    is BookingState2.RideRequest ->
                        error("Step may not have an invalid area: ${bookingState.step}")
                }
                InquiryResult.VerificationError(
                    TextRef.CREATOR.ofResource(messageId),
                    it.bookingState.step
                )
            }
            else {
                null
            }
        }

    /**
     * Applies only when isProductEligibleForRide accepts the state, and passes when there is no
     * destination. Any destination that is not an AddressLocation fails at the destination step,
     * and so does an AddressLocation whose address is null.
     */
    private fun checkDestinationSingle(it: PermissionState.ActiveRideState): Maybe<InquiryResult> =
        Maybe.fromCallable<InquiryResult> {
            val matchResult =
                if (isProductEligibleForRide(it)) RideStateUtils.destinationOf(it.bookingState) else null
            if (matchResult != null && (matchResult as? AddressLocation)?.address == null) {
                InquiryResult.VerificationError(
                    TextRef.CREATOR.ofResource(StringIds.destinationAddressMissing),
                    BookingState2.Step.DESTINATION
                )
            }
            else {
                null
            }
        }

    /**
     * Advances Origin to Destination only if both the booking time and the origin still equal the
     * inquired ones, else it returns null. An existing destination is kept. Otherwise a point
     * offset from the origin inside the area is computed and wrapped with rightOf, and only on
     * that path is the origin cast to PoiLocation.
     */
    private fun mergeOriginInquiry(
        currentBookingState: BookingState2.Origin,
        inquireSuccess: InquirySelection.OriginSelection,
        passengerApiArea: PassengerApiArea
    ): BookingState2.Destination? {
        if (currentBookingState.bookingTime != inquireSuccess.bookingTime) return null

        if (currentBookingState.origin.value != inquireSuccess.origin) {
            return null
        }
        return BookingState2.Destination(
            bookingTime = currentBookingState.bookingTime,
            origin = inquireSuccess.origin,
            destination = currentBookingState.destination
                ?: run {
                    val originPoint = computeOffsetPointInsideAreaAction.computeOffsetPoint(
                        (currentBookingState.origin.value as PoiLocation).point,
                        passengerApiArea.area
                    )
                    rightOf(originPoint.fromPoint())
                },
            rideOptions = currentBookingState.rideOptions,
            zoom = currentBookingState.zoom,
            originArea = currentBookingState.originArea,
            drtArea = passengerApiArea,
            eldeZo = currentBookingState.eldeZo,
            product = currentBookingState.product
        )
    }

    /**
     * Advances Destination to Options. The booking time, origin and destination must still equal
     * the inquired ones, and the inquiry must have returned both constraints and booking options.
     * Any null or mismatch gives null, which the reducer turns into a cleared inquiry.
     */
    private fun mergeDestinationInquiry(
        currentBookingState: BookingState2.Destination,
        inquireSuccess: InquirySelection.DestinationSelection,
        passengerApiArea: PassengerApiArea,
        constraints: BookingConstraints?,
        bookingOptions: BookingOptions?
    ):
            BookingState2.Options? {
        if (currentBookingState.bookingTime != inquireSuccess.bookingTime) return null
        if (currentBookingState.origin != inquireSuccess.origin) return null
        if (currentBookingState.destination.value != inquireSuccess.destination) return null
        val constraints = constraints ?: return null
        val bookingOptions = bookingOptions ?: return null
        // The map viewport is built by toCircle from the origin and destination points at the
        // current zoom.
        val geoPoint = inquireSuccess.origin.point.toCircle(
            inquireSuccess.destination.point,
            currentBookingState.zoom
        )
        return with(currentBookingState) {
            // Ride options already in the state take precedence over the newly created ones. The
            // new state starts with both the ride-creation and the driver-note flags off.
            BookingState2.Options(
                bookingTime = bookingTime,
                origin = origin,
                destination = inquireSuccess.destination,
                rideOptions = rideOptions ?: bookingOptions,
                locationZoom = zoom,
                constraints = constraints,
                destinationArea = passengerApiArea,
                originArea = currentBookingState.originArea,
                mapViewport = geoPoint,
                eldeZo = currentBookingState.eldeZo,
                product = currentBookingState.product,
                isCreatingRide = false,
                isEditingDriverNote = false
            )
        }
    }

    /**
     * Events the pipeline emits into the knot. InquirySuccess carries the request it answered so
     * the reducers can match it against the current state. VerificationError names the step to
     * move to.
     */
    private sealed class InquiryResult {
        data class InquiryFailure(
            val assistances: List<app.booking.model.Assistance>
        ) :
            InquiryResult()

        data class InquirySuccess(
            val request: InquirySelection,
            val inquiry: AvailabilityResult.ValidResult,
            val initialBookingOptions: BookingOptions?
        ) :
            InquiryResult()

        data class VerificationError(
            val message: TextRef,
            val invalidStep: BookingState2.Step
        ) :
            InquiryResult()
    }

    /**
     * Runs on the IO dispatcher inside rxMaybe. A service failure becomes a VerificationError
     * whose step matches the kind of selection, so a failed DestinationSelection returns to
     * DESTINATION. An InvalidResult becomes InquiryFailure carrying its assistances, and a
     * ValidResult becomes InquirySuccess.
     */
    private suspend fun inquireAndCreateOptions(
        product: ApiProduct,
        selection: InquirySelection
    ): InquiryResult {
        val result = inquireRideAction.fetchAvailability(product, selection)
        if (result is Result.Failure) {
            val errorMessage =
                result.error
            return InquiryResult.VerificationError(
                errorMessage.message,
                when (selection) {
                    is InquirySelection.TimeSelection -> BookingState2.Step.TIME
                    is InquirySelection.OriginSelection -> BookingState2.Step.ORIGIN
                    is InquirySelection.DestinationSelection -> BookingState2.Step.DESTINATION
                }
            )
        }

        val inquiry = (result as Result.Success).data
        val validConstraintCheckResult: AvailabilityResult.ValidResult
        when (inquiry) {
            is AvailabilityResult.InvalidResult -> {
                val value = inquiry.assistances
                return InquiryResult.InquiryFailure(value)
            }

            is AvailabilityResult.ValidResult -> {
                validConstraintCheckResult = inquiry
            }
        }
        // Booking options are built only when the result has constraints. Without them
        // initialBookingOptions is null, and a later Destination to Options merge then returns
        // null.
        val constraints = validConstraintCheckResult.constraints
        return InquiryResult.InquirySuccess(
            selection,
            validConstraintCheckResult,
            constraints?.let {
                createBookingOptionsAction.createBookingOptions(it, product)
            }
        )
    }

}
