/*
 * Holds the authenticated user's profile as exchanged with the API, with a generated Moshi
 * adapter, and supplies id and version to Identifiable.
 */
package com.dormeria.lib.api.v1.models

import model.Identifiable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApiAuthenticatedUserResponse(
    override val id: String,
    @Json(name = "first_name")
    val firstName: String?,
    @Json(name = "last_name")
    val lastName: String?,
    val registered: Boolean,
    override val version: Int,
    @Json(name = "phone_number")
    val phoneNumber: String,
    @Json(name = "analytics_tracking")
    val analyticsTracking: Boolean?,
    val email: ApiEmail?,
    @Json(name = "current_terms_accepted")
    val currentTermsAccepted: Boolean,
    @Json(name = "minimum_age_confirmed")
    val minimumAgeConfirmed: Boolean,
    @Json(name = "referring_user_set")
    val referringUserSet: Boolean,
    @Json(name = "referral_code")
    val referralCode: String?,
    @Json(name = "remaining_referrals")
    val remainingReferrals: Int?,
    @Json(name = "allow_marketing")
    val allowMarketing: Boolean?,
    @Json(name = "airship_named_user_id")
    val airshipNamedUserId: String?,
    @Json(name = "selvatec_customer_set")
    val selvatecCustomerSet: Boolean,
    @Json(name = "selvatec_support_details")
    val selvatecSupportDetails: SelvaTecSupportDetails?,
    @Json(name = "unique_customer_id")
    val uniqueCustomerId: String?,
    @Json(name = "additional_data")
    val additionalData: ApiAdditionalData?,
) : Identifiable {

    /**
     * Nested payload read through the selvatec_support_details key; all three strings are
     * non-null, so the object cannot be built without each of them.
     */
    @JsonClass(generateAdapter = true)
    data class SelvaTecSupportDetails(
        val email: String,
        val subject: String,
        val body: String,
    )
}
