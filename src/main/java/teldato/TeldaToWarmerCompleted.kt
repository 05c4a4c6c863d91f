/*
 * Makes the single completion marker Parcelable, so it can pass through Android parcels and always
 * come back as the same object.
 */
package teldato

import android.os.Parcel
import android.os.Parcelable

data object TeldaToWarmerCompleted : Parcelable {
  override fun describeContents(): Int = 0
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The one int written here is read and discarded in createFromParcel, so the two must stay
    // paired.
    parcel.writeInt(1)
  }

  @JvmField
  val CREATOR: Parcelable.Creator<TeldaToWarmerCompleted> = object : Parcelable.Creator<TeldaToWarmerCompleted> {
    override fun createFromParcel(parcel: Parcel): TeldaToWarmerCompleted {
      parcel.readInt()
      return TeldaToWarmerCompleted
    }
    override fun newArray(size: Int): Array<TeldaToWarmerCompleted?> = arrayOfNulls(size)
  }
}
