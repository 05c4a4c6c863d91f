/*
 * A Destination that parcels a Station, a ride id and a schedules flag, in that fixed order. Its
 * creator reads the three values back in the same order.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable
import app.display.Station

public data class Stations(
    public val station: Station,
    public val rideId: String,
    public val showPTSchedules: Boolean,
) : Destination() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The creator casts readSerializable's result to Station, so the station must stay the
        // first value written.
        dest.writeSerializable(station)
        dest.writeString(rideId)
        // The Boolean is written as 1 or 0, and the creator treats any non-zero int as true.
        dest.writeInt(if (showPTSchedules) 1 else 0)
    }

    public class StationsCreator : Parcelable.Creator<Stations> {
        override fun createFromParcel(parcel: Parcel): Stations {
            val station = parcel.readSerializable() as Station
            return Stations(
                station = station,
                rideId = parcel.readString()!!,
                showPTSchedules = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<Stations?> = arrayOfNulls(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Stations> = StationsCreator()
    }
}
