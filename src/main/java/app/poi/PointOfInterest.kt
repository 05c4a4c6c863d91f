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

    /**
     * Unlike PoiLocation.Address, every field is a non-null String, so a missing part must still
     * be given a string value.
     */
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
}
