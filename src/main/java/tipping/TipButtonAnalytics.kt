package tipping

import analytics.events.RideTipFixedCtaTap
import analytics.events.RideTipIndividualCtaTap
import analytics.events.Trackable

/** The analytics event a tap on this button reports: each fixed amount its own, custom the individual tip. */
val TipButtonType.analytics: Trackable
    get() = when (this) {
        TipButtonType.First -> RideTipFixedCtaTap(1)
        TipButtonType.Second -> RideTipFixedCtaTap(2)
        TipButtonType.Third -> RideTipFixedCtaTap(3)
        TipButtonType.Custom -> RideTipIndividualCtaTap
    }
