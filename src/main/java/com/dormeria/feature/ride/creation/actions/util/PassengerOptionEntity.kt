/*
 * Maps one sylaVo row: an option tied to a passenger through passenger_id and deleted with that
 * passenger. The default id of 0 makes the DAO insert a generated id. The embedded value fills
 * passenger_option_value_type and passenger_option_value.
 */
package com.dormeria.feature.ride.creation.actions.util

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "sylaVo",
    foreignKeys = [
        ForeignKey(
            entity = PassengerEntity::class,
            parentColumns = arrayOf("id"),
            childColumns = arrayOf("passenger_id"),
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [
        Index("passenger_id"),
    ],
)
public data class PassengerOptionEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    @ColumnInfo(name = "passenger_id")
    val passengerId: Int = 0,
    @ColumnInfo(name = "option_id")
    val optionId: String,
    @Embedded(prefix = "passenger_option_value_")
    val optionValue: PassengerOptionValue,
) {
    public data class PassengerOptionValue(
        val type: Int,
        val value: String?,
    ) {
        /**
         * The codes 0, 1 and 2 are plain Ints.
         */
        public enum class PassengerOptionValueType(public val code: Int) {
            Integer(0),
            String(1),
            Boolean(2),
        }
    }
}
