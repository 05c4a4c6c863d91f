/*
 * Restricts a Material date picker to an inclusive window from startMillis to endMillis, and
 * survives being saved into a Parcel. writeToParcel and the creator must agree on field order:
 * start is written first and read first.
 */
package ride.creation.bottomsheet

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.datepicker.CalendarConstraints

internal class DateRangeValidator : CalendarConstraints.DateValidator {
    private val startMillis: Long
    private val endMillis: Long

    constructor(startMillis: Long, endMillis: Long) {
        this.startMillis = startMillis
        this.endMillis = endMillis
    }

    // Accepts only dates within [startMillis, endMillis].
    public override fun isValid(date: Long): Boolean {
        // Both bounds are inclusive, so a date equal to startMillis or endMillis is accepted.
        return date <= endMillis && startMillis <= date
    }

    public override fun describeContents(): Int {
        return 0
    }

    /**
     * The order here, start then end, must match the order of the two readLong calls in
     * createFromParcel.
     */
    public override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(startMillis)
        dest.writeLong(endMillis)
    }

    class DateRangeValidatorCreator : Parcelable.Creator<DateRangeValidator> {
        override fun createFromParcel(parcel: Parcel): DateRangeValidator {
            // Kotlin evaluates arguments left to right, so the first readLong fills startMillis
            // and the second fills endMillis.
            return DateRangeValidator(parcel.readLong(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<DateRangeValidator?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up a static field named CREATOR on Parcelable classes. JvmField exposes
         * this companion property as that field, not as a getter.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DateRangeValidator> = DateRangeValidatorCreator()
    }
}
