/*
 * A destination with no data: it parcels one placeholder int and unparcels to the same Account
 * object.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable

data object Account : Destination() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @JvmField val CREATOR = object : Parcelable.Creator<Account> {
        // Reads the int so the parcel position matches the write.
        override fun createFromParcel(parcel: Parcel) = run { parcel.readInt(); Account }
        override fun newArray(size: Int): Array<Account?> = arrayOfNulls(size)
    }
}
