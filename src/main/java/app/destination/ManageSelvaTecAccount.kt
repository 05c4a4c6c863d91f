package app.destination

import android.os.Parcel
import android.os.Parcelable
import payment.selvatec.account.PaymentMethod

/** The account form, opened for the payment method it hands on to once the account exists. */
data class ManageSelvaTecAccount(val paymentMethod: PaymentMethod = PaymentMethod.BACK) : Destination() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(paymentMethod.name)

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<ManageSelvaTecAccount> {
            override fun createFromParcel(parcel: Parcel) = ManageSelvaTecAccount(PaymentMethod.valueOf(parcel.readString()!!))
            override fun newArray(size: Int): Array<ManageSelvaTecAccount?> = arrayOfNulls(size)
        }
    }
}
