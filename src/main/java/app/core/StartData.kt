/*
 * Holds optional start arguments: a product id, three places, and ride and solution ids.
 * Parcelable lets them travel inside a Bundle or Intent. Strings are written directly and places
 * as Serializable values. createFromParcel must read the fields back in exactly the order
 * writeToParcel writes them.
 */
package app.core

import android.os.Parcel
import android.os.Parcelable
import app.place.Place

internal data class StartData(
    val productId: String? = null,
    val origin: Place<*>? = null,
    val destination: Place<*>? = null,
    val bookingTime: Place<*>? = null,
    val rideId: String? = null,
    val solutionId: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productId)
        // Places go through Java serialization, and reading casts the result back to Place<*>?. A
        // null written here reads back as null.
        dest.writeSerializable(origin)
        dest.writeSerializable(destination)
        dest.writeSerializable(bookingTime)
        dest.writeString(rideId)
        dest.writeString(solutionId)
    }

    override fun describeContents(): Int = 0

    internal companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StartData> = object : Parcelable.Creator<StartData> {
            override fun createFromParcel(parcel: Parcel) = StartData(
                productId = parcel.readString(),
                origin = parcel.readSerializable() as Place<*>?,
                destination = parcel.readSerializable() as Place<*>?,
                bookingTime = parcel.readSerializable() as Place<*>?,
                rideId = parcel.readString(),
                solutionId = parcel.readString()
            )

            override fun newArray(size: Int): Array<StartData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
