/*
 * A destination for one Ticket, such as the Ticket.WebTicket that RouteDestination builds. The
 * ticket is parcelled as a nested parcelable.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable
import app.ticket.Ticket

/**
 * Shows one ticket: a mobile ticket or a ticket web page.
 */
data class TicketItem(val ticket: Ticket) : Destination() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(ticket, flags)

    companion object {

        // Silences the deprecation of readParcelable(ClassLoader) used below.
        @Suppress("DEPRECATION")
        @JvmField val CREATOR = object : Parcelable.Creator<TicketItem> {
            // Ticket's loader resolves the concrete Ticket subtype that was written.
            override fun createFromParcel(parcel: Parcel) =
                TicketItem(parcel.readParcelable<Ticket>(Ticket::class.java.classLoader)!!)
            override fun newArray(size: Int): Array<TicketItem?> = arrayOfNulls(size)
        }
    }
}
