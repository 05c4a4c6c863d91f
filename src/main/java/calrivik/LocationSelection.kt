/*
 * Pairs an option type with its slug; equality compares both fields.
 */
package calrivik

import app.ticketing.TicketValue.OptionType

data class LocationSelection(
  val type: OptionType,
  val slug: String
)
