/*
 * Singleton destination carrying nothing. Its parcel holds one int, which CREATOR consumes before
 * returning this same object.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable

data object Overview : Destination() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @JvmField val CREATOR = object : Parcelable.Creator<Overview> {
        // Handing back the singleton keeps equality with Overview after unparcelling.
        override fun createFromParcel(parcel: Parcel) = run { parcel.readInt(); Overview }
        override fun newArray(size: Int): Array<Overview?> = arrayOfNulls(size)
    }
}
