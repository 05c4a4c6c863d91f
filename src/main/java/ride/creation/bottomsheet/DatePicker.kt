/*
 * Shows a material date picker preselected with the given dates, with a validator and calendar
 * range bounded by minDate and maxDate, and passes the picked dates back on the positive button;
 * it then hides the drag handle.
 */
package ride.creation.bottomsheet

import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker

import res.R

public fun showDatesPicker(
    fragmentManager: FragmentManager,
    dates: List<Long>,
    minDate: Long,
    maxDate: Long,
    onDatesSelected: (List<Long>) -> Unit,
) {
    val selection = DateSelection().apply { selection = dates }
    val datePicker = MaterialDatePicker.Builder.customDatePicker(selection)
        .setCalendarConstraints(
            CalendarConstraints.Builder().apply {
                setValidator(DateRangeValidator(minDate, maxDate))
                setStart(minDate)
                setEnd(maxDate)
            }
                .build(),
        )
        .build()
    datePicker.addOnPositiveButtonClickListener { datesSelected ->
        onDatesSelected(selection.selection.toList())
    }
    datePicker.showNow(fragmentManager, "datesPicker")
    // showNow runs the transaction at once, so the same tag finds the picker here; if it is not
    // found, the drag handle stays visible.
    fragmentManager.findFragmentByTag("datesPicker")?.removeDragHandle()
}

private fun Fragment.removeDragHandle() {
    view?.findViewById<View?>(R.id.drag_handle)?.visibility = View.GONE
}
