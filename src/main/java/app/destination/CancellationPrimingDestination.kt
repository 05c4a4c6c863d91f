/*
 * A destination parcelled field by field. writeToParcel and createFromParcel must keep the same
 * order (message, uri, flag, event), or values are read into the wrong fields.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable
import analytics.events.Trackable
import android.net.Uri
import app.text.TextRef

/**
 * Shown before a cancellation: the message, an optional public transport link, whether leaving it
 * finishes the workflow, and the event logged on the way.
 */
data class CancellationPrimingDestination(
    val message: TextRef,
    val publicTransportUri: Uri?,
    val finishesWorkflow: Boolean,
    val analyticsEvent: Trackable?,
) : Destination() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(message, flags)
        dest.writeParcelable(publicTransportUri, flags)
        // A Boolean goes in as 1 or 0; on reading, any nonzero int gives true.
        dest.writeInt(if (finishesWorkflow) 1 else 0)
        // Written with Java serialization; a null event reads back as null, which the nullable
        // cast keeps.
        dest.writeSerializable(analyticsEvent)
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<CancellationPrimingDestination> {
            // Only message is required: the !! throws on a parcel without it, while the uri and
            // the event may come back null.
            override fun createFromParcel(parcel: Parcel) = CancellationPrimingDestination(
                parcel.readParcelable<TextRef>(CancellationPrimingDestination::class.java.classLoader)!!,
                parcel.readParcelable<Uri>(Uri::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readSerializable() as Trackable?
            )
            override fun newArray(size: Int): Array<CancellationPrimingDestination?> = arrayOfNulls(size)
        }
    }
}
