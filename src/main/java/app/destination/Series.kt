/*
 * A Destination carrying one series id, parceled as a single string; the creator rebuilds it with
 * readString()!!, which throws if the string comes back null.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable

public data class Series(
    public val seriesId: String,
) : Destination() {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(seriesId)
    }

    public class SeriesCreator : Parcelable.Creator<Series> {
        override fun createFromParcel(parcel: Parcel): Series {
            return Series(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Series?> = arrayOfNulls(size)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<Series> = SeriesCreator()
    }
}
