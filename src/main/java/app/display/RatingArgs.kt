/*
 * Carries a ride id and a ride version through a Parcel.
 */
package app.display

import android.os.Parcel
import android.os.Parcelable

data class RatingArgs(val rideId: String, val rideVersion: Int) : Parcelable {
  override fun describeContents() = 0

  /**
   * createFromParcel reads the string and then the int, so the two writes must stay in this order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(rideId)
    dest.writeInt(rideVersion)
  }

  internal companion object {
    @JvmField val CREATOR =
      object : Parcelable.Creator<RatingArgs> {
        override fun createFromParcel(parcel: Parcel) =
          RatingArgs(parcel.readString()!!, parcel.readInt())

        override fun newArray(size: Int) = arrayOfNulls<RatingArgs>(size)
      }
  }
}
