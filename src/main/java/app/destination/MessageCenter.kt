/*
 * Singleton destination with no data, plus a nested Message destination keyed by id. Each has its
 * own CREATOR: the outer one consumes a single int, and Message's reads one required string.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable

data object MessageCenter : Destination() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    @JvmField val CREATOR = object : Parcelable.Creator<MessageCenter> {
        override fun createFromParcel(parcel: Parcel) = run { parcel.readInt(); MessageCenter }
        override fun newArray(size: Int): Array<MessageCenter?> = arrayOfNulls(size)
    }

    /**
     * Message extends Destination directly, not MessageCenter, so it parcels only through its own
     * companion CREATOR.
     */
    data class Message(val id: String) : Destination() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(id)

        companion object {

            @JvmField val CREATOR = object : Parcelable.Creator<Message> {
                // If the id reads back as null, the `!!` throws.
                override fun createFromParcel(parcel: Parcel) = Message(parcel.readString()!!)
                override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
            }
        }
    }
}
