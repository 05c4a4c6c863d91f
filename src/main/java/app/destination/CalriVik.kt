/*
 * Parcelable destination holding one optional ride id, written as a single string and restored by
 * CREATOR.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable

data class CalriVik(val rideId: String?) : Destination() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(rideId)

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<CalriVik> {
            // A null rideId round-trips as null, because readString returns null for a null
            // written string.
            override fun createFromParcel(parcel: Parcel) = CalriVik(parcel.readString())
            override fun newArray(size: Int): Array<CalriVik?> = arrayOfNulls(size)
        }
    }
}
