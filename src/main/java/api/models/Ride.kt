package api.models

import app.time.Timestamp
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A ride as the backend returns it. The getters and functions after the constructor are other
 * names callers use for the same fields, or are derived from them; they are not part of the JSON.
 * Pickup and dropoff start out as the requested origin and destination.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiRide")
data class Ride(
    val id: String,
    val version: Int,
    @SerialName("product_id") val productId: String,
    val status: RideStatus,
    @Serializable(CancellationReasonSerializer::class)
    @SerialName("cancellation_reason") val cancelReason: CancelReason? = null,
    @SerialName("cancellation_reason_translated") val cancellationReasonTranslated: String? = null,
    val origin: Location,
    val destination: Location,
    val pickup: Location,
    val dropoff: Location,
    val passengers: List<PassengerSelection> = emptyList(),
    val driver: RideDriver? = null,
    val vehicle: PaymentMethod3? = null,
    @SerialName("payment_method") val paymentMethod: PaymentMethod2? = null,
    val price: Price? = null,
    @SerialName("item_state") val itemState: ItemState? = null,
    val surcharge: Surcharge? = null,
    @SerialName("offered_solutions") val offeredSolutions: List<BookedSolution> = emptyList(),
    @SerialName("booked_solution") val bookedSolution: BookedSolution? = null,
    @SerialName("transport_details") val transportDetails: TransportDetails? = null,
    val route: Route? = null,
    @SerialName("ticket_info") val ticketInfo: TicketInfo? = null,
    @SerialName("name_info") val nameInfo: NameInfo? = null,
    val title: String? = null,
    val subtitle: String = "",
    val details: String? = null,
    @SerialName("has_details") val hasDetails: Boolean = false,
    @SerialName("has_eta") val hasEta: Boolean = false,
    @SerialName("flagged") val isFlagged: Boolean = false,
    @SerialName("pickup_verified") val isPickupVerified: Boolean = false,
    @SerialName("settled") val isSettled: Boolean = false,
    @SerialName("cancellable") val isCancellable: Boolean = false,
    @SerialName("rateable") val isRateable: Boolean = false,
    @SerialName("tippable") val isTippable: Boolean = false,
    @SerialName("can_request_call") val canRequestCall: Boolean = false,
    @SerialName("requires_cancellation_voucher") val requiresCancellationVoucher: Boolean = false,
    @SerialName("series_id") val seriesId: String? = null,
    @SerialName("details_url") val detailsUrl: String? = null,
    @SerialName("public_transport_url") val publicTransportUrl: String? = null,
    @SerialName("valid_for_passenger_until") val validForPassengerUntil: Timestamp? = null,
    @SerialName("show_public_transport_ticket_required_reminder")
    val showPublicTransportTicketRequiredReminder: Boolean = false,
    @SerialName("rating_criteria") val ratingInfo: List<ApiRatingItem>? = null,
    val rating: RideState? = null,
) {
    val rideId: String get() = id
    val rideVersion: Int get() = version
    // Submitting and cancelling a ride send the version the app last saw.
    val statusCode: Int get() = version
    val voucherCode: Int get() = version
    val state: RideStatus get() = status
    val cancellationType: CancelReason? get() = cancelReason
    val originLocation: Location get() = origin
    val destinationLocation: Location get() = destination
    val pickupLocation: Location get() = pickup
    val dropoffLocation: Location get() = dropoff
    val passengerStates: List<PassengerSelection> get() = passengers
    val vehicleInfo: PaymentMethod3? get() = vehicle
    val shuttle: PaymentMethod3? get() = vehicle
    val eldeZoId: String? get() = seriesId
    val hasVoucher: Boolean get() = requiresCancellationVoucher
    val isShowPublicTransportTicketRequiredReminder: Boolean get() = showPublicTransportTicketRequiredReminder

    /**
     * Where the passenger gets in.
     */
    fun location(): Location = pickup

    fun hasPickupTime(): Boolean = pickup.time != null

    fun isPaid(): Boolean = price?.paidAmount != null

    @Serializable
    data class PassengerSelection(
        val type: String,
        val options: List<ItemRef> = emptyList(),
        @SerialName("first_name") val firstName: String? = null,
        @SerialName("last_name") val lastName: String? = null,
    )

    /**
     * A custom message replaces the amounts. The paid amount is set once the ride is charged.
     */
    @Serializable
    data class Price(
        @SerialName("estimated_amount") val estimatedAmount: Amount,
        @SerialName("paid_amount") val paidAmount: Amount? = null,
        @SerialName("price_type") val priceType: ItemState.PriceType = ItemState.PriceType.EXACT,
        @SerialName("custom_message") val customMessage: String? = null,
    )

    @Serializable
    data class Surcharge(
        val amount: Amount,
    )

    @Serializable
    data class TransportDetails(
        @SerialName("transport_mode") val transportMode: BookedSolution.Leg.TransportMode? = null,
    )

    @Serializable
    data class Route(
        val polyline: String? = null,
    )

    /**
     * Tickets line up with the ride's passengers by index; a null entry means that passenger has
     * no mobile ticket.
     */
    @Serializable
    data class TicketInfo(
        val url: String,
        val host: String? = null,
        @SerialName("ticket_issuer") val ticketIssuer: String? = null,
        val tickets: List<TicketResponse?>? = null,
    ) {
        @Serializable
        data class TicketResponse(
            @SerialName("ticket_id") val ticketId: String,
            @SerialName("customer_code") val customerCode: String,
        )
    }
}

/**
 * Public transport schedules are shown for rides that get in at a station.
 */
fun isEligible(ride: Ride): Boolean = ride.location().stationId != null
