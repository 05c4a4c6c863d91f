package app.display

/**
 * Gives the fixed time only when it belongs to this lounge; otherwise null.
 */
internal fun DepartureTime.findTimeAtLounge(lounge: TripPoint) = when (this) {
  DepartureTime.DepartNow -> null
  is DepartureTime.FixedTime -> takeIf { it.lounge == lounge }?.time
}

/**
 * The same lookup, with the departure time passed as an argument.
 */
@JvmName("findTimeAtLoungeOf")
internal fun findTimeAtLounge(time: DepartureTime, lounge: TripPoint) = time.findTimeAtLounge(lounge)
