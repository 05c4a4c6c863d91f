/*
 * Serializes a Duration as one long number of whole seconds and reads such a number back as a
 * Duration.
 */
package app.serialization

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DurationInSecondsSerializer : KSerializer<Duration> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("DurationInSeconds", PrimitiveKind.LONG)

    override fun deserialize(decoder: Decoder): Duration =
        decoder.decodeLong().seconds

    override fun serialize(encoder: Encoder, value: Duration) {
        // inWholeSeconds rounds toward zero, so 1.9 seconds is written as 1 and anything below a
        // second is lost after a round trip.
        encoder.encodeLong(value.inWholeSeconds)
    }
}
