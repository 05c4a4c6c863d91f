/*
 * Singleton destination without fields. It parcels as one int, which CREATOR reads and drops
 * before returning this object.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable

data object Referrals : Destination() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @JvmField val CREATOR = object : Parcelable.Creator<Referrals> {
        // The read mirrors the single write, and the singleton is returned.
        override fun createFromParcel(parcel: Parcel) = run { parcel.readInt(); Referrals }
        override fun newArray(size: Int): Array<Referrals?> = arrayOfNulls(size)
    }
}
