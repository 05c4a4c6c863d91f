package api.models

import kotlinx.serialization.Serializable

/**
 * Kind of public transport; names the app doesn't know read as UNSUPPORTED.
 */
@Serializable(PublicTransportTypeSerializer::class)
enum class PublicTransportType {
    TRAIN_SUBURBAN_TRAIN,
    TRAIN_LONG_DISTANCE,
    TRAIN_REGIONAL,
    TRAM,
    BUS,
    UNDERGROUND,
    UNSUPPORTED
}

object PublicTransportTypeSerializer : LenientEnumSerializer<PublicTransportType>(
    "api.models.PublicTransportType",
    PublicTransportType.entries,
    PublicTransportType.UNSUPPORTED,
)
