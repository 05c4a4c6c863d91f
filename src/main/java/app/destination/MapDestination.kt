/*
 * A destination carrying one map id, parcelled as a single string.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable

data class MapDestination(val mapId: String) : Destination() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(mapId)

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<MapDestination> {
            // The !! throws if the parcel has null where the id should be.
            override fun createFromParcel(parcel: Parcel) = MapDestination(parcel.readString()!!)
            override fun newArray(size: Int): Array<MapDestination?> = arrayOfNulls(size)
        }
    }
}
