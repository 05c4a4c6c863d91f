/*
 * Maps ApiTicketingVoucherResponse to and from a JSON object with six keys, with a nested product
 * taken from the product adapter Moshi supplies. Reading matches keys by their index in options,
 * skips unknown keys, and only builds the model after the object closes, so missing required keys
 * are reported then. Writing emits all six keys in the order used for reading.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

public class ApiTicketingVoucherResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiTicketingVoucherResponse>() {
  /**
   * The branch numbers in fromJson depend on this order; for example, "ticket" is index 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "state", "price", "product", "ticket",
      "renewal_information")

  private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val stateAdapter: JsonAdapter<ApiTicketingVoucherResponse.VoucherState> =
      moshi.adapter(ApiTicketingVoucherResponse.VoucherState::class.java, emptySet(), "state")

  private val priceAdapter: JsonAdapter<ApiMoney> = moshi.adapter(ApiMoney::class.java,
      emptySet(), "price")

  /**
   * product is nullable, so both an absent key and a JSON null leave the voucher without a
   * product.
   */
  private val productAdapter: JsonAdapter<ApiTicketingProductResponse?> =
      moshi.adapter(ApiTicketingProductResponse::class.java, emptySet(), "product")

  private val ticketAdapter: JsonAdapter<ApiTicketingVoucherResponse.Ticket?> =
      moshi.adapter(ApiTicketingVoucherResponse.Ticket::class.java, emptySet(), "ticket")

  private val renewalInformationAdapter:
      JsonAdapter<ApiTicketingVoucherResponse.RenewalInformation> =
      moshi.adapter(ApiTicketingVoucherResponse.RenewalInformation::class.java, emptySet(),
      "renewalInformation")

  /**
   * id, state, price and renewal_information are required, while product and ticket may be missing
   * or null. When a key repeats, the last occurrence overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): ApiTicketingVoucherResponse {
    var _reader: JsonReader = reader
    var id: String? = null
    var state: ApiTicketingVoucherResponse.VoucherState? = null
    var price: ApiMoney? = null
    var product: ApiTicketingProductResponse? = null
    var ticket: ApiTicketingVoucherResponse.Ticket? = null
    var renewalInformation: ApiTicketingVoucherResponse.RenewalInformation? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> {
          // A present-but-null id fails here with the reader path, which is separate from the
          // missing-key check done after the loop.
          id = idAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("id", "id", _reader)
        }
        1 -> {
          state = stateAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("state", "state",
              _reader)
        }
        2 -> {
          price = priceAdapter.fromJson(_reader) ?: throw Util.unexpectedNull("price", "price",
              _reader)
        }
        // product and ticket store null as given and have no matching check when the model is
        // built.
        3 -> product = productAdapter.fromJson(_reader)
        4 -> ticket = ticketAdapter.fromJson(_reader)
        5 -> {
          renewalInformation = renewalInformationAdapter.fromJson(_reader)
              ?: throw Util.unexpectedNull("renewalInformation", "renewal_information", _reader)
        }
        else -> {
          // skipName is needed because an unmatched name is left unconsumed by selectName.
          // skipValue then drops the entire value.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // The missing-key checks run in argument order. For example, JSON with only "id" fails on
    // state, even if price is also absent.
    return ApiTicketingVoucherResponse(
        id = id ?: throw Util.missingProperty("id", "id", _reader),
        state = state ?: throw Util.missingProperty("state", "state", _reader),
        price = price ?: throw Util.missingProperty("price", "price", _reader),
        product = product,
        ticket = ticket,
        renewalInformation = renewalInformation ?:
            throw Util.missingProperty("renewalInformation", "renewal_information", _reader)
    )
  }

  /**
   * The method rejects a null voucher unless the adapter is wrapped with nullSafe(). Otherwise it
   * writes every key, including null product and ticket values.
   */
  override fun toJson(writer: JsonWriter, response: ApiTicketingVoucherResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, response.id)
    writer.name("state")
    stateAdapter.toJson(writer, response.state)
    writer.name("price")
    priceAdapter.toJson(writer, response.price)
    writer.name("product")
    productAdapter.toJson(writer, response.product)
    writer.name("ticket")
    ticketAdapter.toJson(writer, response.ticket)
    writer.name("renewal_information")
    renewalInformationAdapter.toJson(writer, response.renewalInformation)
    writer.endObject()
  }

  /**
   * The 49-character capacity matches "GeneratedJsonAdapter(" (21), "ApiTicketingVoucherResponse"
   * (27) and ")" (1).
   */
  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("ApiTicketingVoucherResponse").append(')')
  }
}
