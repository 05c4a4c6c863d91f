/*
 * Describes one option of a product or of the shop as the server sends it: its data type, an
 * optional format and the allowed choices. The nested serializer objects give UNSUPPORTED as the
 * fallback for type and format strings that have no matching enum value.
 */
package api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One option of a ticketing product or of the shop. name is the option's key, label its title.
 */
@Serializable
data class ApiAttribute(
    @SerialName("slug")
    val name: String,
    @SerialName("name")
    val label: String,
    val description: String? = null,
    @SerialName("data_type")
    val type: AttributeType,
    @SerialName("data_format")
    val format: AttributeFormat? = null,
    @SerialName("enum_items")
    val options: List<AttributeOption> = emptyList(),
    @SerialName("required")
    val isRequired: Boolean,
) {
    /**
     * True only when the server listed fixed choices. A missing enum_items defaults to an empty
     * list, which gives false.
     */
    val hasOptions: Boolean
        get() = options.isNotEmpty()

    @Serializable(AttributeTypeSerializer::class)
    enum class AttributeType {
        BOOLEAN,
        INTEGER,
        NUMBER,
        STRING,
        OBJECT,
        UNSUPPORTED
    }

    @Serializable(AttributeFormatSerializer::class)
    enum class AttributeFormat {
        DATE,
        DATETIME,
        GEOLOCATION,
        UNSUPPORTED
    }

    @Serializable
    data class AttributeOption(
        @SerialName("slug")
        val id: String,
        @SerialName("name")
        val label: String,
        val description: String? = null,
        val value: String,
    )

    /**
     * Both serializer objects pass every entry plus UNSUPPORTED as the fallback, so new server
     * strings map to UNSUPPORTED.
     */
    object AttributeTypeSerializer :
        FallbackEnumSerializer<AttributeType>(AttributeType.entries.toTypedArray(), AttributeType.UNSUPPORTED)

    object AttributeFormatSerializer :
        FallbackEnumSerializer<AttributeFormat>(AttributeFormat.entries.toTypedArray(), AttributeFormat.UNSUPPORTED)
}
