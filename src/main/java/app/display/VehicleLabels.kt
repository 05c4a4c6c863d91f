package app.display

import api.models.BookedSolution
import app.core.R
import app.text.TextRef

/** The vehicle's label as the offer step shows it for a leg; empty text when it has none. */
internal fun BookedSolution.Leg.Vehicle.toVehicleLabel(): TextRef = TextRef.ofString(label)

/** A leg's line as a note: its name and direction, either one alone, or nothing. */
internal fun BookedSolution.Leg.Line.toPaymentInfo(): TextRef? = when {
  name != null && direction != null -> TextRef.ofResource(R.string.line_name_with_direction, name, direction)
  name != null -> TextRef.ofString(name)
  direction != null -> TextRef.ofString(direction)
  else -> null
}
