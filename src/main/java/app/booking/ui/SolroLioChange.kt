package app.booking.ui

/**
 * Changes the offer step's presenter puts into the knot.
 */
internal sealed class SolroLioChange {
  /** A stop of the selected solution was tapped; [stationId] is the stop's station. */
  data class SelectStation(val stationId: String) : SolroLioChange()
}
