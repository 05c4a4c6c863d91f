/*
 * Holds the texts for one ride offer in the offers sheet, together with the hops shown and an
 * optional tracking event.
 */
package app.booking.model

import api.models.BookedSolution
import analytics.events.Trackable
import app.text.TextRef

data class RideOffer(
    val id: String,
    val startTimeText: TextRef,
    val fareText: TextRef,
    val changeNumText: TextRef,
    val durationText: TextRef,
    val walkDurationText: TextRef,
    val hopsTransportNames: TextRef,
    val hopsToDisplay: List<Hop>,
    val remainingHopsText: TextRef?,
    val trackEvent: Trackable?,
) {
    // The names the offers sheet reads.
    val hops: List<Hop> get() = hopsToDisplay
    /**
     * Null when no hops are left over beyond those in hopsToDisplay.
     */
    val additionalHopsText: TextRef? get() = remainingHopsText
    /**
     * The sheet's info line shows the change-count text.
     */
    val infoText: TextRef get() = changeNumText

    /**
     * One shown leg of the offer: its transport mode, an optional name, and an icon and color
     * given as Int values.
     */
    data class Hop (
        val transportMode: BookedSolution.Leg.TransportMode,
        val transportName: TextRef?,
        val transportTypeIcon: Int,
        val transportTypeColor: Int,
    )
}
