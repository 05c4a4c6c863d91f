/*
 * Converts RatingCriterion to and from a plain string, so unrecognised incoming values decode
 * without errors.
 */
package api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.builtins.serializer

object RatingCriterionSerializer : KSerializer<RatingCriterion> {
	/**
	 * Borrowing the String descriptor makes formats treat this value as a primitive string.
	 */
	override val descriptor: SerialDescriptor = String.serializer().descriptor
	
	override fun serialize(encoder: Encoder, value: RatingCriterion) {
		// This when has no else branch, so adding a RatingCriterion value forces a mapping here.
		encoder.encodeString(
			when (value) {
				RatingCriterion.RATING_CRITERION -> "rating_criterion"
				// "unsupported" decodes back to UNSUPPORTED, so both values survive a round trip.
				RatingCriterion.UNSUPPORTED -> "unsupported"
			}
		)
	}
	
	override fun deserialize(decoder: Decoder): RatingCriterion {
		// Any value other than "rating_criterion" is treated as unsupported
		return if (decoder.decodeString() == "rating_criterion")
			RatingCriterion.RATING_CRITERION
		else
			RatingCriterion.UNSUPPORTED
	}
}
