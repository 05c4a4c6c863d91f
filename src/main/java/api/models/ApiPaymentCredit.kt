package api.models

import kotlinx.serialization.Serializable

/**
 * The service credits the user holds in one currency.
 */
@Serializable
data class ApiPaymentCredit(
    val balance: Amount,
)
