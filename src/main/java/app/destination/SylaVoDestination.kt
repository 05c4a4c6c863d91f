/*
 * A destination carrying a BookingRequest for the passenger options screen. The request is written
 * as a nested parcelable, and createFromParcel rebuilds the destination around it.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable
import app.display.BookingRequest

/**
 * The passenger options of a new or existing booking.
 */
data class SylaVoDestination(val bookingRequest: BookingRequest) : Destination() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(bookingRequest, flags)

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<SylaVoDestination> {
            // The `!!` holds because bookingRequest is non-null, so writeToParcel never writes
            // null.
            override fun createFromParcel(parcel: Parcel) = SylaVoDestination(
                parcel.readParcelable<BookingRequest>(SylaVoDestination::class.java.classLoader)!!
            )
            override fun newArray(size: Int): Array<SylaVoDestination?> = arrayOfNulls(size)
        }
    }
}
