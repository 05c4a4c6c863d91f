/*
 * Reads and writes the api_errors list of an error response. Each element passes through the
 * nested Item, a plain message and code pair, and ApiErrorSerializer, named on the list's element
 * type, converts between Item and ApiErrorBody.ApiError in both directions.
 */
package api.models

import com.dormeria.lib.api.v1.models.ApiErrorBody
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The body of an error response. The errors are the same ApiErrorBody.ApiError values that
 * RequestError carries.
 */
@Serializable
@SerialName("com.dormeria.passenger.api.models.ApiErrorBody")
data class ErrorDetail(
    @SerialName("api_errors")
    val errors: List<@Serializable(ApiErrorSerializer::class) ApiErrorBody.ApiError> = emptyList(),
) {
    /**
     * Only the wire shape ApiErrorSerializer goes through; both fields lack defaults, so an error
     * object without message or code fails to decode.
     */
    @Serializable
    data class Item(
        val message: String,
        val code: String,
    )
}

/**
 * Reads and writes ApiErrorBody.ApiError as {"message", "code"}.
 */
object ApiErrorSerializer : KSerializer<ApiErrorBody.ApiError> {
    /**
     * Borrowed from Item so the declared structure matches what serialize and deserialize actually
     * write and read.
     */
    override val descriptor: SerialDescriptor = ErrorDetail.Item.serializer().descriptor

    override fun serialize(encoder: Encoder, value: ApiErrorBody.ApiError) {
        encoder.encodeSerializableValue(ErrorDetail.Item.serializer(), ErrorDetail.Item(value.message, value.code))
    }

    override fun deserialize(decoder: Decoder): ApiErrorBody.ApiError =
        decoder.decodeSerializableValue(ErrorDetail.Item.serializer()).let { ApiErrorBody.ApiError(it.message, it.code) }
}
