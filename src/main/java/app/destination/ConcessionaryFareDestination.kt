/*
 * A destination carrying the support email, written to the parcel as one string and read back in
 * that order.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable

data class ConcessionaryFareDestination(val supportEmail: String) : Destination() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(supportEmail)

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<ConcessionaryFareDestination> {
            // The !! throws if the parcel holds a null string in place of the email.
            override fun createFromParcel(parcel: Parcel) = ConcessionaryFareDestination(parcel.readString()!!)
            override fun newArray(size: Int): Array<ConcessionaryFareDestination?> = arrayOfNulls(size)
        }
    }
}
