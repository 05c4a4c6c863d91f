/*
 * A destination whose four optional fields are parcelled in declaration order: productId as a
 * string and the three places by Java serialization.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable
import app.display.DepartureTime
import app.geo.GeoPoint
import app.place.Place

/**
 * A ride to create from a link: the product, both ends and the departure, each absent when the link
 * gives none.
 */
data class CreateRideRequest(
    val productId: String? = null,
    val origin: Place<GeoPoint>? = null,
    val destination: Place<GeoPoint>? = null,
    val departure: Place<DepartureTime>? = null,
) : Destination() {

    override fun describeContents(): Int = 0

    /**
     * Null fields are written too, so the read side can take all four slots in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(productId)
        dest.writeSerializable(origin)
        dest.writeSerializable(destination)
        dest.writeSerializable(departure)
    }

    companion object {

        /**
         * The casts to Place with type arguments are unchecked, because serialization keeps no
         * generic type. A payload of the wrong type fails when a field is used, not when it is
         * read.
         */
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        @JvmField val CREATOR = object : Parcelable.Creator<CreateRideRequest> {
            override fun createFromParcel(parcel: Parcel) = CreateRideRequest(
                parcel.readString(),
                parcel.readSerializable() as Place<GeoPoint>?,
                parcel.readSerializable() as Place<GeoPoint>?,
                parcel.readSerializable() as Place<DepartureTime>?,
            )
            override fun newArray(size: Int): Array<CreateRideRequest?> = arrayOfNulls(size)
        }
    }
}
