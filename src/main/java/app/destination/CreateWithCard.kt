/*
 * A destination with an optional url, parcelled as one string that may be null.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable

data class CreateWithCard(val url: String? = null) : Destination() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(url)

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<CreateWithCard> {
            // There is no !! here, so a null url survives the round trip.
            override fun createFromParcel(parcel: Parcel) = CreateWithCard(parcel.readString())
            override fun newArray(size: Int): Array<CreateWithCard?> = arrayOfNulls(size)
        }
    }
}
