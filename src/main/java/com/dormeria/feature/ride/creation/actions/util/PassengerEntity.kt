/*
 * Maps one passenger row. The caller must supply the id, because the table does not generate it. A
 * null name stores NULL in both passenger_-prefixed name columns, so a half-filled name is not
 * possible.
 */
package com.dormeria.feature.ride.creation.actions.util

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "passenger")
public data class PassengerEntity(
    @PrimaryKey
    val id: Int = 0,
    @ColumnInfo(name = "passenger_type_id")
    val passengerTypeId: String,
    @Embedded(prefix = "passenger_")
    val name: PassengerName?,
) {
    public data class PassengerName(
        @ColumnInfo(name = "first_name")
        val firstName: String,
        @ColumnInfo(name = "last_name")
        val lastName: String,
    )
}
