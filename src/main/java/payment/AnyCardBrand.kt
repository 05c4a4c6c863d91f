/*
 * Accepts every card brand and parcels as one placeholder int, which the creator consumes before
 * returning the same singleton.
 */
package payment

import android.os.Parcel
import android.os.Parcelable
import com.stripe.android.model.CardBrand

// Filter that accepts every card brand.
object AnyCardBrand : CardBrandFilter {

  override fun isSupported(cardBrand: CardBrand): Boolean = true

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(1)
  }

  override fun describeContents(): Int = 0

  class Creator : Parcelable.Creator<AnyCardBrand> {

    override fun createFromParcel(parcel: Parcel): AnyCardBrand {
      // Reads the int written by writeToParcel so the parcel position stays aligned; its value is
      // ignored.
      parcel.readInt()
      return AnyCardBrand
    }

    override fun newArray(size: Int): Array<AnyCardBrand?> {
      return arrayOfNulls(size)
    }
  }

  @JvmField val CREATOR = Creator()
}
