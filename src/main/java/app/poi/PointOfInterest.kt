/*
 * Models a point of interest with its id, address, coordinates, product id and category, and
 * builds that address from station response fields through PoiAddress.
 */
package app.poi

import app.geo.GeoPoint

data class PointOfInterest(
    val id: String,
    val address: Address,
    val point: GeoPoint,
    val productId: String,
    val type: PoiType,
) {
    enum class PoiType {
        DRUGSTORE,
        COFFEE,
        WINEBAR,
        RESTAURANT,
        HOSPITAL,
        GROCERYSTORE,
        HOTEL,
        STATION,
        TRAM,
        BUS,
        TRAIN,
        SHARING_STATION,
        OTHER,
    }

    data class Address(
        val city: String,
        val county: String,
        val country: String,
        val formattedStreet: String,
        val locationName: String,
        val postalCode: String,
        val streetName: String,
        val streetNumber: String,
        val stationId: String? = null,
    )

    /**
     * A station's address as the stations response gives it: its name is the company name, or the
     * first and last name where there is none.
     */
    object PoiAddress {
        /**
         * Lets PoiAddress(...) read like a constructor. County is always empty and stationId stays
         * null. An empty number is dropped from formattedStreet, so street "Main" with number ""
         * gives "Main", and a null street with number "5" gives "5". Two empty name parts trim to
         * an empty locationName.
         */
        operator fun invoke(
            city: String,
            number: String,
            postalCode: String,
            country: String,
            street: String?,
            firstName: String,
            lastName: String,
            companyName: String,
        ): Address = Address(
            city = city,
            county = "",
            country = country,
            formattedStreet = listOfNotNull(street, number.ifEmpty { null }).joinToString(" "),
            locationName = companyName.ifEmpty { "$firstName $lastName".trim() },
            postalCode = postalCode,
            streetName = street.orEmpty(),
            streetNumber = number,
        )
    }
}
