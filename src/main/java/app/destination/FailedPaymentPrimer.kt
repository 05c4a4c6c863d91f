/*
 * A singleton Destination that, like Bookings, parcels itself as one placeholder int, which its
 * creator reads and discards before returning the object.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable

public data object FailedPaymentPrimer : Destination() {
    @JvmField
    public val CREATOR: Parcelable.Creator<FailedPaymentPrimer> = FailedPaymentPrimerCreator()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    public class FailedPaymentPrimerCreator : Parcelable.Creator<FailedPaymentPrimer> {
        override fun createFromParcel(parcel: Parcel): FailedPaymentPrimer {
            parcel.readInt()
            return FailedPaymentPrimer
        }

        override fun newArray(size: Int): Array<FailedPaymentPrimer?> = arrayOfNulls(size)
    }
}
