package api.models

import kotlinx.serialization.Serializable

/**
 * An amount in the currency's minor unit, e.g. 250 EUR cents.
 */
@Serializable
data class Amount(
    val amount: Int,
    val currency: String,
) {
    val value: Int
        get() = amount

    fun value(): Int = amount

    /** The amount in the minor unit, as the fare mapping reads it. */
    val cents: Int
        get() = amount

    fun currencyCode(): String = currency
}
