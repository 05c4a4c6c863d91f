/*
 * A destination naming a ride by id for its vehicle details, parcelled as a single string.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable

data class VehicleDetailsDestination(val rideId: String) : Destination() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(rideId)

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<VehicleDetailsDestination> {
            // Non-null rideId means the string read back is never null.
            override fun createFromParcel(parcel: Parcel) = VehicleDetailsDestination(parcel.readString()!!)
            override fun newArray(size: Int): Array<VehicleDetailsDestination?> = arrayOfNulls(size)
        }
    }
}
