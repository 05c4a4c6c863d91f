package app.booking.ui

import app.pricing.FareBreakdown

/**
 * Distinct from BookingContentState.ReadyContent, a data object with no fields.
 */
internal data class BookingReadyContentModel(
  val header: BookingHeader,
  val hops: List<PublicTransportLeg>,
  val bottom: BookingBottomModel,
  val fareBreakdown: FareBreakdown,
)
