package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The signed-in user. id is the user's id, customerId the id shown to support.
 */
@Serializable
data class UserData(
    val id: String,
    @SerialName("phone_number")
    val phoneNumber: String,
    @SerialName("first_name")
    val firstName: String? = null,
    @SerialName("last_name")
    val lastName: String? = null,
    @SerialName("unique_customer_id")
    val customerId: String? = null,
    val version: Int,
    @SerialName("registered")
    val isRegistered: Boolean,
    @SerialName("current_terms_accepted")
    val currentTermsAccepted: Boolean,
    @SerialName("minimum_age_confirmed")
    val minimumAgeConfirmed: Boolean,
    val email: ContactPreferences? = null,
    @SerialName("analytics_tracking")
    val tracking: Boolean? = null,
    @SerialName("referral_code")
    val referralCode: String? = null,
    @SerialName("remaining_referrals")
    val remainingReferrals: Int? = null,
    @SerialName("referring_user_set")
    val hasRedeemedReferralCode: Boolean,
    @SerialName("selvatec_customer_set")
    val hasSelvaTecAccount: Boolean,
    @SerialName("selvatec_support_details")
    val selvaTecSupportDetails: SelvaTecSupportDetails? = null,
    @SerialName("allow_marketing")
    val isMarketingAllowed: Boolean? = null,
    @SerialName("airship_named_user_id")
    val airshipNamedUserId: String? = null,
    @SerialName("additional_data")
    val additionalData: AdditionalData? = null,
) {
    /**
     * The e-mail a SelvaTec support request is written with.
     */
    @Serializable
    data class SelvaTecSupportDetails(
        val email: String,
        val subject: String,
        val body: String,
    )

    /**
     * The marketing channels the user allowed.
     */
    @Serializable
    data class AdditionalData(
        @SerialName("marketing_automation_push_channel_enabled")
        val pushEnabled: Boolean? = null,
        @SerialName("marketing_automation_message_center_channel_enabled")
        val messageCenterEnabled: Boolean? = null,
    )
}
