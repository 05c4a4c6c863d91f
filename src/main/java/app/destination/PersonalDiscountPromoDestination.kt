package app.destination

import android.os.Parcel
import android.os.Parcelable

/**
 * A promo code to redeem; a promo link without a code leaves it null.
 */
data class PersonalDiscountPromoDestination(val promoCode: String?) : Destination() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(promoCode)

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<PersonalDiscountPromoDestination> {
            override fun createFromParcel(parcel: Parcel) = PersonalDiscountPromoDestination(parcel.readString())
            override fun newArray(size: Int): Array<PersonalDiscountPromoDestination?> = arrayOfNulls(size)
        }
    }
}
