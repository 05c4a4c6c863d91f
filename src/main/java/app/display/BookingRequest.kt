/*
 * Describes a booking request, either a new booking or an update to an existing ride, as a
 * Parcelable. Each variant writes its fields to a Parcel in a fixed order, and its CREATOR reads
 * them back in that same order. Passengers are stored as a count followed by one serialized entry
 * each.
 */
package app.display

import android.os.Parcel
import android.os.Parcelable
import app.poi.PoiLocation
import app.constraints.BookingConstraints

sealed interface BookingRequest : Parcelable {
  data class New(
    val productId: String,
    val passengers: List<Passenger>,
    val constraints: BookingConstraints,
    val bookingTime: DepartureTime,
    val requiresFixedStation: Boolean,
    val origin: PoiLocation.AddressLocation,
    val destination: PoiLocation.AddressLocation,
  ) : BookingRequest {
    override fun describeContents() = 0

    /**
     * The write order is the layout: createFromParcel reads productId, passenger count,
     * passengers, constraints, bookingTime, flag, origin and destination in this sequence. Adding
     * or moving one write without the matching read shifts every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(productId)
      dest.writeInt(passengers.size)
      for (passenger in passengers) dest.writeSerializable(passenger)
      dest.writeSerializable(constraints)
      dest.writeSerializable(bookingTime)
      // The flag is stored as the int 1 or 0, and the reader treats any non-zero int as true.
      dest.writeInt(if (requiresFixedStation) 1 else 0)
      dest.writeSerializable(origin)
      dest.writeSerializable(destination)
    }

    internal companion object {
      @JvmField val CREATOR =
        object : Parcelable.Creator<New> {
          override fun createFromParcel(parcel: Parcel) =
            New(
              productId = parcel.readString()!!,
              passengers = buildList {
                // Reads the count written first, then that many serialized passengers; a count of
                // 0 gives an empty list. Each entry is cast to Passenger, so a mismatched stream
                // fails with ClassCastException.
                repeat(parcel.readInt()) { add(parcel.readSerializable() as Passenger) }
              },
              constraints = parcel.readSerializable() as BookingConstraints,
              bookingTime = parcel.readSerializable() as DepartureTime,
              requiresFixedStation = parcel.readInt() != 0,
              origin = parcel.readSerializable() as PoiLocation.AddressLocation,
              destination = parcel.readSerializable() as PoiLocation.AddressLocation,
            )

          override fun newArray(size: Int) = arrayOfNulls<New>(size)
        }
    }
  }

  data class Update(
    val rideId: String,
    val passengers: List<Passenger>,
    val constraints: BookingConstraints,
  ) : BookingRequest {

    override fun describeContents() = 0

    /**
     * Uses the same count-then-entries passenger layout as New, but writes only the ride id, the
     * passengers and the constraints.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(rideId)
      dest.writeInt(passengers.size)
      for (passenger in passengers) dest.writeSerializable(passenger)
      dest.writeSerializable(constraints)
    }

    internal companion object {
      @JvmField val CREATOR =
        object : Parcelable.Creator<Update> {
          override fun createFromParcel(parcel: Parcel) =
            Update(
              rideId = parcel.readString()!!,
              passengers = buildList {
                repeat(parcel.readInt()) { add(parcel.readSerializable() as Passenger) }
              },
              constraints = parcel.readSerializable() as BookingConstraints,
            )

          override fun newArray(size: Int) = arrayOfNulls<Update>(size)
        }
    }
  }
}
