/*
 * Singleton destination without data. Its parcel form is one int that CREATOR reads and ignores,
 * and CREATOR then hands back this object.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable

data object CreateWithStripe : Destination() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @JvmField val CREATOR = object : Parcelable.Creator<CreateWithStripe> {
        // Returning the object itself keeps equality with CreateWithStripe after unparcelling.
        override fun createFromParcel(parcel: Parcel) = run { parcel.readInt(); CreateWithStripe }
        override fun newArray(size: Int): Array<CreateWithStripe?> = arrayOfNulls(size)
    }
}
