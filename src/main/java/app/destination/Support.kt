/*
 * A singleton support destination that parcels as one int and restores to the same object.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable

data object Support : Destination() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @JvmField val CREATOR = object : Parcelable.Creator<Support> {
        // Consumes the int that writeToParcel wrote, then returns the single Support instance.
        override fun createFromParcel(parcel: Parcel) = run { parcel.readInt(); Support }
        override fun newArray(size: Int): Array<Support?> = arrayOfNulls(size)
    }
}
