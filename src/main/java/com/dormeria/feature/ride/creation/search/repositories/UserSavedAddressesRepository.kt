package com.dormeria.feature.ride.creation.search.repositories

/**
 * The user's saved home and work addresses: read, set one, or clear both.
 */
interface UserSavedAddressesRepository {

    suspend fun savedAddresses(): SavedAddresses

    suspend fun setHome(address: SavedAddresses.SavedAddress)

    suspend fun setWork(address: SavedAddresses.SavedAddress)

    suspend fun clear()
}
