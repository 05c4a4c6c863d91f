/*
 * Models the two ride-list tabs, Active and Past, each with a fixed position, title resource and
 * analytics screen event, plus its selection and loading flags; only Active also holds eldeZo
 * results.
 */
package app.bookings

import analytics.events.IxviLinActiveScreen
import analytics.events.IxviLinFinishedScreen
import analytics.events.Trackable
import app.bookings.list.RideDetail
import app.bookings.list.EldeZoResult
import app.text.TextRef

/**
 * Being sealed lets the when expressions over tabs stay exhaustive without an else branch.
 */
sealed class RideTab {
    abstract val index: Int
    abstract val selected: Boolean
    abstract val title: TextRef
    abstract val trackingEvent: Trackable
    abstract val isLoading: Boolean

    data class ActiveTab(
        override val selected: Boolean,
        override val isLoading: Boolean,
        val rides: List<RideDetail>,
        val eldeZo: List<EldeZoResult>,
    ) : RideTab() {
        /**
         * index, title and trackingEvent are not constructor properties, so equals, hashCode, copy and set
         * deduplication ignore them.
         */
        override val index: Int = 0
        override val title: TextRef = TextRef.CREATOR.ofResource(R.string.bookings_tab_active)
        override val trackingEvent: Trackable = IxviLinActiveScreen
    }

    data class PastTab(
        override val selected: Boolean,
        override val isLoading: Boolean,
        val rides: List<RideDetail>,
    ) : RideTab() {
        /**
         * Past sits at position 1 after Active's 0; like Active, these fixed members stay out of
         * equality.
         */
        override val index: Int = 1
        override val title: TextRef = TextRef.CREATOR.ofResource(R.string.bookings_tab_finished)
        override val trackingEvent: Trackable = IxviLinFinishedScreen
    }

}
