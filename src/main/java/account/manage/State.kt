/*
 * Holds raw account data; every field has a default, so State() gives empty text, no email or
 * discounts, and loading off.
 */
package account.manage

internal data class State(
    val fullName: String = "",
    val customerId: String? = "",
    val phoneNumber: String = "",
    val email: Email? = null,
    val permissionCenterEnabled: Boolean = false,
    val appliedDiscounts: List<ValidConcessionDetails> = emptyList(),
    val applyForConcessionaryFareEmail: String? = null,
    val loading: Boolean = false,
    val userProfileVersion: Int = 0,
)
