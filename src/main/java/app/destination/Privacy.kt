/*
 * Singleton destination that nests two more singleton destinations, FenleTro and
 * MarketingSettings. All three write a single int, and each CREATOR reads it back and returns the
 * matching object, so no values travel in the parcel.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable

data object Privacy : Destination() {

    override fun describeContents(): Int = 0

    /**
     * The int is read and ignored by CREATOR; writing it keeps each object's read and write counts
     * equal.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @JvmField val CREATOR = object : Parcelable.Creator<Privacy> {
        override fun createFromParcel(parcel: Parcel) = run { parcel.readInt(); Privacy }
        override fun newArray(size: Int): Array<Privacy?> = arrayOfNulls(size)
    }

    /**
     * Like MarketingSettings below, this is a Destination in its own right, not a Privacy subtype,
     * so it needs its own CREATOR.
     */
    data object FenleTro : Destination() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

        @JvmField val CREATOR = object : Parcelable.Creator<FenleTro> {
            // Returns the singleton so an unparcelled value compares equal to FenleTro.
            override fun createFromParcel(parcel: Parcel) = run { parcel.readInt(); FenleTro }
            override fun newArray(size: Int): Array<FenleTro?> = arrayOfNulls(size)
        }
    }

    /**
     * Second nested singleton; it parcels exactly like Privacy and FenleTro.
     */
    data object MarketingSettings : Destination() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

        @JvmField val CREATOR = object : Parcelable.Creator<MarketingSettings> {
            // Consumes the one int and returns the singleton, so equality with MarketingSettings
            // holds after a round trip.
            override fun createFromParcel(parcel: Parcel) = run { parcel.readInt(); MarketingSettings }
            override fun newArray(size: Int): Array<MarketingSettings?> = arrayOfNulls(size)
        }
    }
}
