package com.dormeria.feature.ride.creation.actions.util

import androidx.room.Database
import androidx.room.RoomDatabase
import passenger.PassengerDao

/**
 * The stored passenger and its options; Room builds PassengerDatabase_Impl from it.
 */
@Database(entities = [PassengerEntity::class, PassengerOptionEntity::class], version = 2)
abstract class PassengerDatabase : RoomDatabase() {

    abstract fun getPassengerDao(): PassengerDao
}
