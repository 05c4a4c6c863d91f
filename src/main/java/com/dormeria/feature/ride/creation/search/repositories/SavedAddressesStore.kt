/*
 * Keeps both addresses in one JSON string of the form {"home": {...}, "work": {...}}. Reads parse
 * that whole string. Each set reads it, replaces one key and writes the whole string back. An
 * entry with a "location" object reads back as a Station, and one without it reads back as a
 * Place. The enabled flag is not stored, so every read returns it as true.
 */
package com.dormeria.feature.ride.creation.search.repositories

import app.prefs.PersistedValue
import org.json.JSONObject

/**
 * Keeps the saved home and work addresses as one JSON string in [persistedValue].
 */
class SavedAddressesStore(
    private val persistedValue: PersistedValue<String?>,
) : UserSavedAddressesRepository {

    /**
     * A null or empty stored string gives SavedAddresses() with no home and no work. A string that
     * is not a JSON object makes the JSONObject constructor throw JSONException.
     */
    override suspend fun savedAddresses(): SavedAddresses {
        val json = persistedValue.value?.takeIf { it.isNotEmpty() }?.let(::JSONObject)
            ?: return SavedAddresses()
        // A home or work key that is absent, or not an object, leaves that slot null.
        return SavedAddresses(
            home = json.optJSONObject(HOME)?.toSavedAddress(),
            work = json.optJSONObject(WORK)?.toSavedAddress(),
        )
    }

    override suspend fun setHome(address: SavedAddresses.SavedAddress) = save(HOME, address)

    override suspend fun setWork(address: SavedAddresses.SavedAddress) = save(WORK, address)

    override suspend fun clear() {
        persistedValue.value = null
    }

    /**
     * Setting one key keeps the other: stored {"home":{…}} followed by setWork becomes
     * {"home":{…},"work":{…}}.
     */
    private fun save(key: String, address: SavedAddresses.SavedAddress) {
        val json = persistedValue.value?.takeIf { it.isNotEmpty() }?.let(::JSONObject) ?: JSONObject()
        persistedValue.value = json.put(key, address.toJson()).toString()
    }

    private fun SavedAddresses.SavedAddress.toJson(): JSONObject {
        // A Place is written as name and placeId; a Station as name plus a nested location object.
        // putOpt leaves out null parts, so they leave no key at all.
        val json = JSONObject().put("name", name)
        when (this) {
            is SavedAddresses.SavedAddress.Place -> json.put("placeId", placeId)
            is SavedAddresses.SavedAddress.Station -> json.put(
                "location",
                JSONObject()
                    .put("latitude", location.latitude)
                    .put("longitude", location.longitude)
                    .put("locationName", location.locationName)
                    .putOpt("stationNumber", location.stationNumber)
                    .putOpt("stationType", location.stationType)
                    .putOpt("streetNumber", location.streetNumber)
                    .putOpt("streetName", location.streetName)
                    .putOpt("region", location.region)
                    .putOpt("city", location.city)
                    .putOpt("countryCode", location.countryCode)
            )
        }
        return json
    }

    private fun JSONObject.toSavedAddress(): SavedAddresses.SavedAddress {
        // Without a location object the entry is read as a Place, and getString throws
        // JSONException if name or placeId is missing.
        val location = optJSONObject("location")
            ?: return SavedAddresses.SavedAddress.Place(getString("name"), getString("placeId"))
        return SavedAddresses.SavedAddress.Station(
            getString("name"),
            SavedAddresses.SavedAddress.Station.Location(
                latitude = location.getDouble("latitude"),
                longitude = location.getDouble("longitude"),
                locationName = location.getString("locationName"),
                stationNumber = location.optStringOrNull("stationNumber"),
                stationType = location.optStringOrNull("stationType"),
                streetNumber = location.optStringOrNull("streetNumber"),
                streetName = location.optStringOrNull("streetName"),
                region = location.optStringOrNull("region"),
                city = location.optStringOrNull("city"),
                countryCode = location.optStringOrNull("countryCode"),
            )
        )
    }

    /**
     * A key that is absent gives null. This matches putOpt, which drops null parts on write, so
     * nulls come back as nulls.
     */
    private fun JSONObject.optStringOrNull(key: String): String? =
        if (has(key)) getString(key) else null

    /**
     * The two top-level keys of the stored object.
     */
    private companion object {
        const val HOME = "home"
        const val WORK = "work"
    }
}
