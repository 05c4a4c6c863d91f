package app.destination

import android.os.Parcel
import android.os.Parcelable

/**
 * The map on which a ride is put together; the destination shown when no workflow asks for another.
 * It carries nothing, so all instances are equal.
 */
class SolroLioDestination : Destination() {

    override fun equals(other: Any?): Boolean = other is SolroLioDestination

    override fun hashCode(): Int = javaClass.hashCode()

    override fun toString(): String = "SolroLioDestination"

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<SolroLioDestination> {
            override fun createFromParcel(parcel: Parcel) = run { parcel.readInt(); SolroLioDestination() }
            override fun newArray(size: Int): Array<SolroLioDestination?> = arrayOfNulls(size)
        }
    }
}
