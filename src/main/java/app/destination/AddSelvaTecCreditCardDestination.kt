/*
 * A destination carrying one url, written to the parcel as a single string and read back in the
 * same order.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable

data class AddSelvaTecCreditCardDestination(val url: String) : Destination() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(url)

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<AddSelvaTecCreditCardDestination> {
            // The !! throws if the parcel holds a null string where the url should be.
            override fun createFromParcel(parcel: Parcel) = AddSelvaTecCreditCardDestination(parcel.readString()!!)
            override fun newArray(size: Int): Array<AddSelvaTecCreditCardDestination?> = arrayOfNulls(size)
        }
    }
}
