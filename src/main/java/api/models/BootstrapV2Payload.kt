package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The bootstrap of the signed-in user: payment settings, onboarding and tracking configuration,
 * legal links and the user's feature states.
 */
@Serializable
data class BootstrapV2Payload(
    @SerialName("payment")
    val account: PaymentProviderInfo,
    val config: Config,
    val legal: Legal,
    val user: UserInfo,
    @SerialName("player_info")
    val playerInfo: PlayerInfo? = null,
    @SerialName("privacy_policy")
    val privacyPolicy: PrivacyPolicyResponse? = null,
) {
    val paymentProviderInfo: PaymentProviderInfo
        get() = account

    val payload: PaymentSettings
        get() = account

    @Serializable
    data class Config(
        @SerialName("payment_provider")
        val paymentProvider: ProviderType,
        val onboarding: Onboarding,
        val tracking: Tracking,
    ) {
        /**
         * What the sign-up asks for and offers.
         */
        @Serializable
        data class Onboarding(
            @SerialName("email_mandatory")
            val emailMandatory: Boolean,
            @SerialName("minimum_age")
            val minimumAge: MinimumAge? = null,
            @SerialName("receipts_enabled")
            val receiptsEnabled: Boolean,
            @SerialName("newsletters_enabled")
            val newslettersEnabled: Boolean,
            @SerialName("analytics_enabled")
            val analyticsEnabled: Boolean,
        ) {
            @Serializable
            data class MinimumAge(
                val value: Int,
            )
        }

        /**
         * The tracking the operator wants the user asked about.
         */
        @Serializable
        data class Tracking(
            val analytics: Boolean,
            val ads: Boolean,
        )
    }

    @Serializable
    data class Legal(
        @SerialName("terms_of_service_url")
        val termsOfServiceUrl: String,
        @SerialName("privacy_policy_url")
        val privacyPolicyUrl: String,
    )

    /**
     * What the operator already knows of the user.
     */
    @Serializable
    data class UserInfo(
        val email: String? = null,
        @SerialName("first_name")
        val firstName: String? = null,
        @SerialName("last_name")
        val lastName: String? = null,
    )
}
