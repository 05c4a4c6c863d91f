/*
 * Shows Material date pickers from a FragmentManager and hands the chosen date, as UTC epoch
 * milliseconds, to a callback. Constraint sets are built anew on each read, so their bounds are
 * taken from the current time when each picker opens. showUnboundedDatePicker passes a set that
 * allows only today onward. showDatePicker passes a set that allows only dates between 100 and 18
 * years back.
 */
package app.ui

import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit

fun FragmentManager.showUnboundedDatePicker(
    titleText: String,
    selection: Long? = null,
    positiveButtonClicked: (Long) -> Unit,
) {
    showDatePickerWithConstraints(UnboundConstraints, selection, titleText, positiveButtonClicked)
}

fun FragmentManager.showDatePickerWithConstraints(
    constraints: CalendarConstraints? = null,
    selection: Long? = null,
    titleText: String? = null,
    positiveButtonClicked: (Long) -> Unit,
) {
    val builder = MaterialDatePicker.Builder.datePicker()
    // Each option is applied only when given; otherwise the builder keeps its own default.
    constraints?.let(builder::setCalendarConstraints)
    selection?.let(builder::setSelection)
    titleText?.let(builder::setTitleText)
    val picker = builder.build()

    val onPositiveButtonClick: (Long?) -> Unit = { positiveButtonClicked(it!!) }
    picker.addOnPositiveButtonClickListener(onPositiveButtonClick)
    picker.show(this, "DatePicker")
}

private val UnboundConstraints: CalendarConstraints
    get() = CalendarConstraints
        .Builder()
        .setValidator(DateValidatorPointForward.now())
        .build()

/**
 * Midnight on 1 January 1990 in UTC, which is 631152000000 ms, in the same UTC millisecond form
 * the picker uses for its selection.
 */
fun defaultSelectionMillis(): Long = LocalDateTime
    .of(1990, 1, 1, 0, 0)
    .toInstant(ZoneOffset.UTC)
    .toEpochMilli()

fun FragmentManager.showDatePicker(
    titleText: String,
    selection: Long,
    positiveButtonClicked: (Long) -> Unit,
) {
    showDatePickerWithConstraints(AdultConstraints, selection, titleText, positiveButtonClicked)
}

private val AdultConstraints: CalendarConstraints
    get() {
        val builder = CalendarConstraints.Builder()
        // allOf requires both validators to accept a day. The forward one bars days before 100
        // years ago and the backward one bars days after 18 years ago.
        val boundFrom100To18 = CompositeDateValidator.allOf(
            listOf(
                DateValidatorPointForward.from(hundredYearsAgoMillis()),
                DateValidatorPointBackward.before(eighteenYearsAgoMillis()),
            ),
        )

        return builder.setValidator(boundFrom100To18).build()
    }

/**
 * Instant can't subtract calendar years, so the time is first placed at the UTC offset; the month
 * and day are kept, and 29 February becomes 28 February in a non-leap year.
 */
private fun eighteenYearsAgoMillis(): Long =
    Instant.now().atOffset(ZoneOffset.UTC).minus(18, ChronoUnit.YEARS).toInstant().toEpochMilli()

private fun hundredYearsAgoMillis(): Long =
    Instant.now().atOffset(ZoneOffset.UTC).minus(100, ChronoUnit.YEARS).toInstant().toEpochMilli()

/** [showUnboundedDatePicker] under the argument names the ticket shop passes. */
fun FragmentManager.showUnboundedDatePicker(title: String, onPicked: (Long) -> Unit) =
    showUnboundedDatePicker(titleText = title, positiveButtonClicked = onPicked)

/** [showDatePickerWithConstraints] without constraints, under the argument names the ticket shop passes. */
fun FragmentManager.showDatePickerWithConstraints(title: String, onPicked: (Long) -> Unit) =
    showDatePickerWithConstraints(titleText = title, positiveButtonClicked = onPicked)
