/*
 * Models a JSON object with email, person, address_residence and payment_method_type keys; @Json
 * maps a key wherever it differs from the Kotlin property name. @Keep keeps these classes through
 * code shrinking, and @JsonClass(generateAdapter = true) has Moshi look up their adapters by class
 * name.
 */
package com.dormeria.lib.api.v1.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.dormeria.lib.api.v1.models.ApiSelvaTecPaymentMethodType as AccountRequestParams

@Keep
@JsonClass(generateAdapter = true)
data class ApiSelvaTecAccountRequest(
    @Json(name = "email")
    val emailAddress: String,

    val person: Person,

    @Json(name = "address_residence")
    val address: Address,

    @Json(name = "payment_method_type")
    val paymentMethodType: AccountRequestParams?,
) {
    @Keep
    @JsonClass(generateAdapter = true)
    data class Person(
        @Json(name = "forename")
        val firstName: String,

        @Json(name = "surname")
        val lastName: String,

        @Json(name = "birth")
        val dateOfBirth: String,
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class Address(
        @Json(name = "to1")
        val recipient: String,

        @Json(name = "street")
        val streetWithHouseNo: String,

        @Json(name = "post_code")
        val zipCode: String,

        val place: String,

        val country: String,
    )
}
