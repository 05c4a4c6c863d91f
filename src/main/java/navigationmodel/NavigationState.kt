package navigationmodel

import android.os.Parcel
import android.os.Parcelable
import app.backstack.NavEntry
import app.destination.Destination

/**
 * The navigation's state, kept in the saved state so a recreated process resumes where it left off.
 * Single: the start-up checks haven't produced a workflow yet. Stack: the back stack of workflows.
 */
sealed class NavigationState : Parcelable {

    /** True while the navigation waits for the user to retry after a connection failure. */
    abstract val loading: Boolean

    /**
     * destination: a page asked for before the checks ran; target: a destination (app link,
     * message) to show once they have.
     */
    data class Single(
        val destination: Destination? = null,
        val target: Destination? = null,
        val detecting: Boolean = false,
        override val loading: Boolean = false,
    ) : NavigationState() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(destination, flags)
            dest.writeParcelable(target, flags)
            dest.writeInt(if (detecting) 1 else 0)
            dest.writeInt(if (loading) 1 else 0)
        }

        companion object {

            @JvmField val CREATOR = object : Parcelable.Creator<Single> {
                override fun createFromParcel(parcel: Parcel) = Single(
                    parcel.readParcelable<Destination>(Single::class.java.classLoader),
                    parcel.readParcelable<Destination>(Single::class.java.classLoader),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                )
                override fun newArray(size: Int): Array<Single?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * replacement: a destination that waits until the current workflow finishes.
     */
    data class Stack(
        val backStack: List<NavEntry>,
        val replacement: Destination? = null,
        override val loading: Boolean = false,
    ) : NavigationState() {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeTypedList(backStack)
            dest.writeParcelable(replacement, flags)
            dest.writeInt(if (loading) 1 else 0)
        }

        companion object {

            @JvmField val CREATOR = object : Parcelable.Creator<Stack> {
                override fun createFromParcel(parcel: Parcel) = Stack(
                    parcel.createTypedArrayList(NavEntry.CREATOR)!!,
                    parcel.readParcelable<Destination>(Stack::class.java.classLoader),
                    parcel.readInt() != 0,
                )
                override fun newArray(size: Int): Array<Stack?> = arrayOfNulls(size)
            }
        }
    }
}
