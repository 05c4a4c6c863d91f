package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The four URLs are required; the help and support contacts may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class ApiClientInfoResponse(
    @Json(name = "distribution_url") val distributionUrl: String,
    @Json(name = "terms_of_service_url") val termsOfServiceUrl: String,
    @Json(name = "privacy_policy_url") val privacyPolicyUrl: String,
    @Json(name = "imprint_url") val imprintUrl: String,
    @Json(name = "help_url") val helpUrl: String?,
    @Json(name = "support_email") val supportEmail: String?,
    @Json(name = "support_website_url") val supportWebsiteUrl: String?,
    @Json(name = "support_phone_number") val supportPhoneNumber: String?,
    @Json(name = "sms_support_number") val smsSupportNumber: String?,
    /** The client's name and locale, as the help screen shows them; absent when not sent. */
    val name: String? = null,
    val locale: String? = null,
)
