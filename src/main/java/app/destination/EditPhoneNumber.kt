/*
 * Singleton destination carrying no arguments. It parcels as a single int, and CREATOR consumes
 * that int and returns this same object.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable

data object EditPhoneNumber : Destination() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @JvmField val CREATOR = object : Parcelable.Creator<EditPhoneNumber> {
        // The int value is never checked; reading it only keeps the reads in step with the write.
        override fun createFromParcel(parcel: Parcel) = run { parcel.readInt(); EditPhoneNumber }
        override fun newArray(size: Int): Array<EditPhoneNumber?> = arrayOfNulls(size)
    }
}
