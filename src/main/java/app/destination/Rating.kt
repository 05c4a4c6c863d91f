/*
 * A parcelable destination for rating a finished ride, carrying its RatingArgs; the whole args
 * object is written as one nested parcelable and read back as the same type.
 */
package app.destination

import android.os.Parcel
import android.os.Parcelable
import app.display.RatingArgs

/**
 * The rating of a finished ride.
 */
data class Rating(val ratingArgs: RatingArgs) : Destination() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(ratingArgs, flags)

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<Rating> {
            // Reads with this class's loader. The `!!` relies on writeToParcel never writing null,
            // which holds because ratingArgs is non-null.
            override fun createFromParcel(parcel: Parcel) = Rating(
                parcel.readParcelable<RatingArgs>(Rating::class.java.classLoader)!!
            )
            override fun newArray(size: Int): Array<Rating?> = arrayOfNulls(size)
        }
    }
}
