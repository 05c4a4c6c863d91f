/*
 * Parcelable destination carrying a ride id and a solution id. writeToParcel writes both strings
 * in order, and CREATOR reads them back in that same order.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable

data class Booking(val rideId: String, val solutionId: String) : Destination() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(rideId)
        dest.writeString(solutionId)
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<Booking> {
            // Reads must follow the write order. If either string reads back as null, the `!!`
            // throws a NullPointerException.
            override fun createFromParcel(parcel: Parcel) = Booking(
                parcel.readString()!!,
                parcel.readString()!!
            )
            override fun newArray(size: Int): Array<Booking?> = arrayOfNulls(size)
        }
    }
}
