/*
 * Singleton destination: the parcel holds a placeholder 1, and createFromParcel hands back the
 * same MissingEmail object.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable

data object MissingEmail : Destination() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @JvmField val CREATOR = object : Parcelable.Creator<MissingEmail> {
        // Reads the placeholder so the parcel position stays aligned.
        override fun createFromParcel(parcel: Parcel) = run { parcel.readInt(); MissingEmail }
        override fun newArray(size: Int): Array<MissingEmail?> = arrayOfNulls(size)
    }
}
