/*
 * Pairs a criterion key with its integer rating.
 */
package app.rating

data class SendTrackEvent(
    val criteria: String,
    val rating: Int
)
