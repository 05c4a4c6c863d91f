/*
 * Carries an id and a cancel type, ride or ride series, through a Parcel.
 */
package app.display

import android.os.Parcel
import android.os.Parcelable

data class CancelArgs(val id: String, val type: CancelType) : Parcelable {
  enum class CancelType {
    RIDE, RIDE_SERIES
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    // The enum is stored by name and read back with valueOf, so renaming a constant makes parcels
    // written under the old name fail to read.
    dest.writeString(type.name)
  }

  internal companion object {
    @JvmField val CREATOR =
      object : Parcelable.Creator<CancelArgs> {
        override fun createFromParcel(parcel: Parcel) =
          CancelArgs(parcel.readString()!!, CancelType.valueOf(parcel.readString()!!))

        override fun newArray(size: Int) = arrayOfNulls<CancelArgs>(size)
      }
  }
}
