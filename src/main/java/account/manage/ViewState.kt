/*
 * Carries display-ready account data as String or TextRef, with flags for loading, permission
 * center and email confirmation, and concessionary-fare details grouped in an optional nested
 * class.
 */
package account.manage

import app.text.TextRef

data class ViewState(
    val fullName: String,
    val customerId: TextRef?,
    val phoneNumber: String,
    val emailText: TextRef,
    val concessionaryFare: ConcessionaryFare?,
    val showEmailConfirmationText: Boolean,
    val showPermissionCenter: Boolean,
    val loading: Boolean,
) {
    /**
     * The line under the full name: the customer id.
     */
    val fullNameSubtitle: TextRef? get() = customerId

    data class ConcessionaryFare(
        val appliedDiscounts: List<ValidConcessionDetails>,
        val applyForConcessionaryFareEmail: String?,
    )
}
