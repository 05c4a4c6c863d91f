/*
 * Singleton destination without state. One int goes into the parcel, and CREATOR reads it and
 * returns this object.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable

data object LanroDex : Destination() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @JvmField val CREATOR = object : Parcelable.Creator<LanroDex> {
        // Reads the int to mirror writeToParcel, then returns the singleton so equality holds.
        override fun createFromParcel(parcel: Parcel) = run { parcel.readInt(); LanroDex }
        override fun newArray(size: Int): Array<LanroDex?> = arrayOfNulls(size)
    }
}
