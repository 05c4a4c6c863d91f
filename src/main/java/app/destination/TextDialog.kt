/*
 * A modal destination showing one TextRef. The text is parcelled as a nested parcelable and
 * restored with TextRef's class loader.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable
import app.text.TextRef

/**
 * A dialog that shows one text above the current screen.
 */
data class TextDialog(val text: TextRef) : Destination(), Modal {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(text, flags)

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<TextDialog> {
            // TextRef's loader must be able to load whatever concrete TextRef was written. `!!`
            // throws if the parcel held null.
            override fun createFromParcel(parcel: Parcel) =
                TextDialog(parcel.readParcelable<TextRef>(TextRef::class.java.classLoader)!!)

            override fun newArray(size: Int): Array<TextDialog?> = arrayOfNulls(size)
        }
    }
}
