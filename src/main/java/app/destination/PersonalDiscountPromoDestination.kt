package app.destination

import android.os.Parcel
import android.os.Parcelable

data class PersonalDiscountPromoDestination(val promoCode: String) : Destination() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(promoCode)

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<PersonalDiscountPromoDestination> {
            override fun createFromParcel(parcel: Parcel) = PersonalDiscountPromoDestination(parcel.readString()!!)
            override fun newArray(size: Int): Array<PersonalDiscountPromoDestination?> = arrayOfNulls(size)
        }
    }
}
