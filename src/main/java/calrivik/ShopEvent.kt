/*
 * Sealed events that are both ShopAction and Event, so one value fits either handler. Each carries
 * a slug and an OptionType naming the option concerned.
 */
package calrivik

import app.ticketing.TicketValue.DateOption.DateConstraint
import app.ticketing.TicketValue.OptionType
import app.time.Timestamp
import kotlin.Pair

sealed interface ShopEvent : ShopAction, Event {
  data class OnGeolocationClicked(
    val slug: String,
    val type: OptionType
  ) : ShopEvent

  data class OnDateClicked(
    val slug: String,
    val currentValue: Timestamp?,
    val title: String,
    val constraint: DateConstraint,
    val type: OptionType
  ) : ShopEvent

  /**
   * The hour-minute pair is nullable, so handlers must allow for it being absent.
   */
  data class OnTimeClicked(
    val slug: String,
    val currentHourMinute: Pair<Int, Int>?,
    val title: String,
    val type: OptionType
  ) : ShopEvent

  /**
   * Value is typed Any, so consumers must cast it according to type.
   */
  data class OnOptionChanged(
    val slug: String,
    val value: Any,
    val type: OptionType
  ) : ShopEvent
}
