package app.backstack

import android.os.Parcel
import android.os.Parcelable
import app.destination.Destination

/**
 * One layer of the back stack: the destinations of one workflow, the last on top, with their class
 * names at the same indices.
 */
data class NavEntry(
    val destinations: List<Destination>,
    val classNames: List<String>,
) : Parcelable {

    constructor(destination: Destination) : this(listOf(destination), listOf(destination.javaClass.name))

    override fun describeContents(): Int = 0

    /**
     * The destinations are written one by one after their count; the class names follow.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(destinations.size)
        destinations.forEach { dest.writeParcelable(it, flags) }
        dest.writeStringList(classNames)
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<NavEntry> {
            override fun createFromParcel(parcel: Parcel): NavEntry {
                val destinations = List(parcel.readInt()) {
                    parcel.readParcelable<Destination>(NavEntry::class.java.classLoader)!!
                }
                return NavEntry(destinations, parcel.createStringArrayList()!!)
            }
            override fun newArray(size: Int): Array<NavEntry?> = arrayOfNulls(size)
        }
    }
}
