/*
 * Keeps the days picked in a Material date picker as epoch-millisecond values in a mutable set.
 * That set keeps the order days were added when it is a LinkedHashSet, as the default and
 * parcelled sets are. select toggles a day in or out under the size cap, while the getters return
 * fresh copies, so callers cannot change the stored set. Ranges are never reported. The selection
 * is parcelled as a count followed by that many longs, which the companion creator reads back in
 * the same order.
 */
package ride.creation.bottomsheet

import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.util.Pair
import app.core.StringIds
import com.google.android.material.R
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateSelector
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.OnSelectionChangedListener
import com.google.android.material.resources.MaterialAttributes
import java.text.SimpleDateFormat

/**
 * A date selector that lets the user pick up to [MAX_SELECTION_ALLOWED] separate days.
 *
 * Text entry is not supported.
 */
internal class DateSelection(
  private var dates: MutableSet<Long> = LinkedHashSet()
) : DateSelector<List<Long>> {

  // Tapping a selected day deselects it; new days are ignored once the limit is reached.
  override fun select(date: Long) {
    if (dates.contains(date)) {
      dates.remove(date)
      return
    }
    // Example: with 14 days held, a fifteenth new day is dropped; deselecting one first frees a
    // slot.
    if (dates.size < MAX_SELECTION_ALLOWED) dates.add(date)
  }

  override fun getSelection(): List<Long> {
    return dates.toList()
  }

  override fun setSelection(selection: List<Long>) {
    // Duplicates in the list collapse into one entry, which keeps the position of its first
    // occurrence.
    dates = selection.toMutableSet()
  }

  override fun getSelectedRanges(): Collection<Pair<Long, Long>> {
    // Only single days are picked, so there is never a range to report.
    return mutableListOf()
  }

  override fun getSelectedDays(): Collection<Long> {
    return dates.toCollection(ArrayList())
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun isSelectionComplete(): Boolean {
    // One picked day is enough; an empty set counts as incomplete.
    return dates.isNotEmpty()
  }

  override fun getSelectionDisplayString(context: Context): String {
    // The string resource receives the picked count and the cap, for example 3 and 14.
    return String.format(context.getString(StringIds.date_per_page), dates.size, MAX_SELECTION_ALLOWED)
  }

  override fun onCreateTextInputView(
    layoutInflater: LayoutInflater,
    viewGroup: ViewGroup?,
    bundle: Bundle?,
    constraints: CalendarConstraints,
    listener: OnSelectionChangedListener<List<Long>>
  ): View {
    // Returns an empty placeholder view; the !! throws if no parent group is given.
    return FrameLayout(viewGroup!!.context)
  }

  override fun getDefaultThemeResId(context: Context): Int {
    return MaterialAttributes.resolveOrThrow(
      context,
      R.attr.materialCalendarTheme,
      MaterialDatePicker::class.java.canonicalName
    )
  }

  override fun getSelectionContentDescription(context: Context): String = ""

  override fun getDefaultTitleResId(): Int = StringIds.select_dates_title

  // Text entry is unsupported, so there is no typed-in error and no input format to keep.
  override fun getError(): String? = null

  override fun setTextInputFormat(format: SimpleDateFormat?) {}

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The count must be written first, because createFromParcel reads it to know how many longs
    // follow.
    dest.writeInt(dates.size)
    for (date in dates) dest.writeLong(date)
  }

  companion object {
    private const val MAX_SELECTION_ALLOWED = 14

    @JvmField
    val CREATOR: Parcelable.Creator<DateSelection> = DateSelectionCreator()

    class DateSelectionCreator : Parcelable.Creator<DateSelection> {
      override fun createFromParcel(parcel: Parcel): DateSelection {
        val dateSetCount = parcel.readInt()
        // Presized to the count, and a LinkedHashSet keeps the dates in the order they were
        // written.
        val dateSet = LinkedHashSet<Long>(dateSetCount)

        for (count in 0 until dateSetCount) {
          dateSet.add(parcel.readLong())
        }
        return DateSelection(dateSet)
      }

      override fun newArray(size: Int): Array<DateSelection?> {
        return arrayOfNulls(size)
      }
    }
  }

}
