/*
 * Parcelable destination wrapping a CancelArgs value, which writeParcelable nests into the parcel
 * and CREATOR restores.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable
import app.display.CancelArgs

data class Cancel(val cancelArgs: CancelArgs) : Destination() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(cancelArgs, flags)
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<Cancel> {
            // Reading uses this class's loader to resolve CancelArgs. A null result throws instead
            // of building a Cancel.
            override fun createFromParcel(parcel: Parcel) = Cancel(
                parcel.readParcelable<CancelArgs>(Cancel::class.java.classLoader)!!
            )
            override fun newArray(size: Int): Array<Cancel?> = arrayOfNulls(size)
        }
    }
}
