/*
 * Decodes one journey option with its legs, fare and price breakdown. Most fields are optional or
 * defaulted, so a sparse JSON object still decodes: legs defaults to empty and requirements to
 * false. The many computed getters on the class, Leg and Fare are aliases with no backing field,
 * so they are not serialized and add no state. Transport modes with no matching entry are given
 * UNSUPPORTED by TransportModeSerializer.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One way through a ride request: its legs in travel order, with fare and price breakdown. The
 * getters after a constructor are other names callers use for the same fields and are not part
 * of the JSON.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiBookedSolution")
data class BookedSolution(
    val id: String,
    val legs: List<Leg> = emptyList(),
    val fare: Fare? = null,
    val breakdown: ItemState? = null,
    val requirements: Boolean = false,
) {
    /**
     * Returns the same object as fare, which is null when no fare was sent.
     */
    val price: Fare? get() = fare

    @Serializable
    data class Leg(
        val from: Location,
        val to: Location,
        @SerialName("transport_mode") val transportMode: TransportMode? = null,
        @SerialName("duration_seconds") val durationSeconds: Int = 0,
        val polyline: String? = null,
        val line: Line? = null,
        val label: Label? = null,
        val vehicle: Vehicle? = null,
        val provider: Provider? = null,
        @SerialName("payment_method") val paymentMethod: TransportPass? = null,
    ) {
        /**
         * A missing transport_mode and an unknown one both end up as UNSUPPORTED, so mode is never
         * null.
         */
        val mode: TransportMode get() = transportMode ?: TransportMode.UNSUPPORTED
        val type: TransportMode get() = mode
        /**
         * origin, startLocation and departure all return from. destination, endLocation and
         * arrival all return to.
         */
        val origin: Location get() = from
        val destination: Location get() = to
        val startLocation: Location get() = from
        val endLocation: Location get() = to
        val departure: Location get() = from
        val arrival: Location get() = to
        val transport: Vehicle? get() = vehicle

        @Serializable(TransportModeSerializer::class)
        enum class TransportMode {
            WALK,
            DRT,
            PUBLIC_TRANSPORT,
            UNSUPPORTED
        }

        @Serializable
        data class Line(
            val name: String? = null,
            val direction: String? = null,
        )

        @Serializable
        data class Label(
            @SerialName("primary_text") val primaryText: String? = null,
            @SerialName("secondary_text") val secondaryText: String? = null,
        ) {
            /**
             * Falls back to secondaryText only when primaryText is null. An empty primaryText is
             * kept as it is.
             */
            val text: String? get() = primaryText ?: secondaryText
        }

        @Serializable
        data class Vehicle(
            val type: PublicTransportType? = null,
            val label: String? = null,
        )

        @Serializable
        data class Provider(
            val name: String? = null,
        )
    }

    /**
     * A custom message replaces the price; a discounted price, when present, is what is charged.
     */
    @Serializable
    data class Fare(
        val price: Amount,
        @SerialName("discounted_price") val discountedPrice: Amount? = null,
        val type: ItemState.PriceType = ItemState.PriceType.EXACT,
        @SerialName("custom_message") val customMessage: String? = null,
    ) {
        /**
         * amount is the listed price. finalAmount is null when no discounted price was sent, and
         * formatted is null when there is no custom message.
         */
        val amount: Amount get() = price
        val finalAmount: Amount? get() = discountedPrice
        val formatted: String? get() = customMessage
    }
}

/**
 * Receives every TransportMode entry and UNSUPPORTED as the value for unmatched input.
 */
object TransportModeSerializer : LenientEnumSerializer<BookedSolution.Leg.TransportMode>(
    "api.models.TransportMode",
    BookedSolution.Leg.TransportMode.entries,
    BookedSolution.Leg.TransportMode.UNSUPPORTED,
)
