/*
 * Carries a ticket across Android parcels. Each subclass writes its fields in a fixed order, and
 * its CREATOR reads them back in that same order, so the write and read sequences must stay
 * aligned field for field.
 */
package app.ticket

import android.os.Parcel
import android.os.Parcelable

/**
 * A ticket to show: a mobile ticket issued for a vendor app (with a web page to fall back on), or a
 * web page.
 */
sealed class Ticket : Parcelable {

    data class MobileTicket(
        val fallbackUrl: String?,
        val customerId: String,
        val purchaseId: String,
        val customerCode: String,
        val issuer: String,
    ) : Ticket() {

        override fun describeContents(): Int = 0

        /**
         * Only fallbackUrl may be null. The four fields after it are read back with a non-null
         * assertion, so a null written there makes createFromParcel throw.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(fallbackUrl)
            dest.writeString(customerId)
            dest.writeString(purchaseId)
            dest.writeString(customerCode)
            dest.writeString(issuer)
        }

        companion object {

            @JvmField val CREATOR = object : Parcelable.Creator<MobileTicket> {
                override fun createFromParcel(parcel: Parcel) = MobileTicket(
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                )
                override fun newArray(size: Int): Array<MobileTicket?> = arrayOfNulls(size)
            }
        }
    }

    data class WebTicket(val url: String) : Ticket() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(url)

        companion object {

            @JvmField val CREATOR = object : Parcelable.Creator<WebTicket> {
                override fun createFromParcel(parcel: Parcel) = WebTicket(parcel.readString()!!)
                override fun newArray(size: Int): Array<WebTicket?> = arrayOfNulls(size)
            }
        }
    }
}
