package app.destination

import android.os.Parcel
import android.os.Parcelable
import app.display.TripPoint
import kotlinx.parcelize.Parcelize

/**
 * The search for a place or a station.
 */
data class DestinationSearch(val parameters: Parameters) : Destination() {

    /** The ride creation's search: from lounge, starting with address, over stations and places, with the filters shown. */
    constructor(config: Config) : this(Parameters(config.lounge, config.address, true, Type.entries))

    /** What the ride creation's location field opens the search with. */
    data class Config(val lounge: TripPoint?, val address: String?)

    /**
     * lounge: the point the search starts from; locationName: the text to start with; types: what
     * is searched for.
     */
    @Parcelize
    data class Parameters(
        val lounge: TripPoint?,
        val locationName: String?,
        val showFilters: Boolean,
        val types: List<Type>,
    ) : Parcelable {
        /** The point the search is for; the same as lounge. */
        val tripPoint: TripPoint? get() = lounge
    }

    enum class Type {
        STATIONS,
        PLACES,
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValue(parameters.lounge)
        dest.writeString(parameters.locationName)
        dest.writeInt(if (parameters.showFilters) 1 else 0)
        dest.writeStringList(parameters.types.map { it.name })
    }

    companion object {

        @JvmField val CREATOR = object : Parcelable.Creator<DestinationSearch> {
            override fun createFromParcel(parcel: Parcel) = DestinationSearch(
                Parameters(
                    parcel.readValue(DestinationSearch::class.java.classLoader) as TripPoint?,
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.createStringArrayList()!!.map { Type.valueOf(it) },
                )
            )
            override fun newArray(size: Int): Array<DestinationSearch?> = arrayOfNulls(size)
        }
    }
}
