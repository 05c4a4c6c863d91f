/*
 * Serializes ApiPersonalDiscountPurchaseRequest with Moshi and maps its four properties to
 * snake_case keys. Adapters for String, ApiPaymentMethodRequest and nullable String are resolved
 * once from the Moshi instance. The JSON shape of the payment method is left to its own adapter.
 * fromJson reads keys in any order into local nullables and builds the request after endObject. It
 * fails when a required value is null or absent. writeRequest writes all four keys in a fixed
 * order.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ApiPersonalDiscountPurchaseRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiPersonalDiscountPurchaseRequest>() {

  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "personal_discount_type_id",
          "payment_method",
          "paypal_secure_element",
          "valid_from"
      )

  private val personalDiscountTypeIdAdapter: JsonAdapter<kotlin.String> =
      moshi.adapter(kotlin.String::class.java, emptySet(), "personalDiscountTypeId")

  private val paymentMethodAdapter: JsonAdapter<ApiPaymentMethodRequest> =
      moshi.adapter(ApiPaymentMethodRequest::class.java, emptySet(), "paymentMethod")

  /**
   * One nullable adapter serves both paypal_secure_element and valid_from.
   */
  private val stringAdapter: JsonAdapter<kotlin.String?> =
      moshi.adapter(kotlin.String::class.java, emptySet(), "paypalSecureElement")

  override fun toJson(writer1: JsonWriter, request: ApiPersonalDiscountPurchaseRequest?) {
    ApiPersonalDiscountPurchaseRequestJsonAdapter@ this .writeRequest(writer1, request)
  }

  override
      fun fromJson(reader: JsonReader): ApiPersonalDiscountPurchaseRequest {
    var personalDiscountTypeId: kotlin.String? = null
    var paymentMethod: ApiPaymentMethodRequest? = null
    var paypalSecureElement: kotlin.String? = null
    var validFromDate: kotlin.String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A required field throws as soon as an explicit null is read for it.
          personalDiscountTypeId = personalDiscountTypeIdAdapter.fromJson(reader) ?: throw
              unexpectedNull("personalDiscountTypeId", "personal_discount_type_id", reader)
        }
        1 -> {
          paymentMethod = paymentMethodAdapter.fromJson(reader) ?: throw
              unexpectedNull("paymentMethod", "payment_method", reader)
        }
        // Optional strings accept null, and a repeated key overwrites the earlier value.
        2 -> paypalSecureElement = stringAdapter.fromJson(reader)
        3 -> validFromDate = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, input holding only payment_method passes the loop and then fails here with
    // missingProperty for personal_discount_type_id.
    return ApiPersonalDiscountPurchaseRequest(
        personalDiscountTypeId =
        personalDiscountTypeId ?: throw
        missingProperty("personalDiscountTypeId", "personal_discount_type_id", reader),
        paymentMethod = paymentMethod ?: throw missingProperty("paymentMethod", "payment_method",
            reader),
        paypalSecureElement = paypalSecureElement,
        validFromDate = validFromDate
    )
  }

  fun writeRequest(writer1: JsonWriter, request: ApiPersonalDiscountPurchaseRequest?) {
    // Writing a null request throws a NullPointerException; wrapping the adapter with nullSafe
    // allows null.
    if (request == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer1.beginObject()
    writer1.name("personal_discount_type_id")
    personalDiscountTypeIdAdapter.toJson(writer1, request.personalDiscountTypeId)
    writer1.name("payment_method")
    paymentMethodAdapter.toJson(writer1, request.paymentMethod)
    // Unset optional strings are written as JSON null; whether the key is kept depends on the
    // writer's serializeNulls setting.
    writer1.name("paypal_secure_element")
    stringAdapter.toJson(writer1, request.paypalSecureElement)
    writer1.name("valid_from")
    stringAdapter.toJson(writer1, request.validFromDate)
    writer1.endObject()
  }

  /**
   * The capacity of 56 is the exact length: 21 for the prefix, 34 for the name and 1 for the
   * parenthesis.
   */
  override fun toString(): kotlin.String = buildString(56) {
      append("GeneratedJsonAdapter(").append("ApiPersonalDiscountPurchaseRequest").append(')')
  }
}
