/*
 * Holds a user's profile as immutable values, with nested types for marketing flags and support
 * contact details; the mapper builds it and the repository publishes it.
 */
package app.userprofile

data class UserProfile(
    /**
     * Id of the user.
     * NB not customer id
     */
    val id: String,
    val phoneNumber: String,
    val firstName: String?,
    val lastName: String?,
    val customerId: String?,
    val version: Int,
    val isRegistered: Boolean,
    val currentTermsAccepted: Boolean,
    val minimumAgeConfirmed: Boolean,
    val emailAddress: String,
    val isEmailAddressConfirmed: Boolean,
    val newsletter: Boolean,
    val receipt: Boolean,
    val tracking: Boolean?,
    val referralCode: String?,
    val remainingReferrals: Int,
    val hasRedeemedReferralCode: Boolean,
    val hasSelvaTecAccount: Boolean,
    val selvaTecContactDetails: SelvaTecSupportDetails?,
    val marketing: Marketing,
) {
    /**
     * These getters just read the is-prefixed fields, so both names always give the same value.
     */
    val registered: Boolean get() = isRegistered
    val emailAddressConfirmed: Boolean get() = isEmailAddressConfirmed

    /**
     * Every marketing field is nullable, so an unknown value stays distinct from false.
     */
    data class Marketing(
        val isAllowed: Boolean?,
        val airshipNamedUserId: String?,
        val pushEnabled: Boolean?,
        val messageCenterEnabled: Boolean?,
    )

    /**
     * Present on the profile only when the source carries support details; otherwise the profile
     * field is null.
     */
    data class SelvaTecSupportDetails(
        val email: String,
        val subject: String,
        val body: String,
    )
}
