/*
 * A serializable value holding a station's map position, optional address parts, avatar and public
 * transport details; getAddress turns the address parts into an ApiAddress.
 */
package app.display

import api.models.ApiAddress
import api.models.Avatar
import java.io.Serializable

data class Station(
    val id: String,
    val lat: Double,
    val lng: Double,
    val locationName: String,
    val streetName: String?,
    val streetNumber: String?,
    val postalCode: String?,
    val city: String?,
    val county: String?,
    val country: String?,
    val description: String?,
    val avatar: Avatar?,
    val publicTransportTypes: List<String>?,
    val publicTransportScheduleUrl: String?,
    val visibleOnMap: Boolean
) : Serializable {

    /**
     * Each null address part becomes an empty string, so a station with only locationName set
     * gives an ApiAddress whose other fields are all empty.
     */
    fun getAddress(): ApiAddress = ApiAddress(
        locationName = locationName,
        streetName = streetName ?: "",
        streetNumber = streetNumber ?: "",
        postalCode = postalCode ?: "",
        city = city ?: "",
        county = county ?: "",
        country = country ?: ""
    )
}
