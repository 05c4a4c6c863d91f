/*
 * Identifies one ticket by host, ticket id and customer code, and passes it between Android
 * components as a Parcelable.
 */
package app.display

import android.os.Parcel
import android.os.Parcelable

data class TicketIdent(
    val host: String,
    val ticketId: String,
    val customerCode: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(host)
        dest.writeString(ticketId)
        dest.writeString(customerCode)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TicketIdent> {
            // Reads in the same order writeToParcel writes (host, ticketId, customerCode);
            // reordering either side silently swaps fields, and a null read throws at the !!
            // assertion.
            override fun createFromParcel(parcel: Parcel): TicketIdent = TicketIdent(
                host = parcel.readString()!!,
                ticketId = parcel.readString()!!,
                customerCode = parcel.readString()!!
            )

            override fun newArray(size: Int): Array<TicketIdent?> = arrayOfNulls(size)
        }
    }
}
