package app.tracking2

import app.text.TextRef
import java.time.Instant

/**
 * Holds one selectable discount with its display texts and an optional start date, which canSubmit
 * requires whenever selectDateEnabled is set.
 */
data class PersonalDiscountItem(
  val id: String,
  val title: String,
  val subtitle: TextRef,
  val costText: TextRef,
  val validFromDateText: TextRef?,
  val validFromDate: Instant?,
  val selectDateEnabled: Boolean,
)
