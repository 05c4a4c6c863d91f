/*
 * Holds the driver's name, which may be null.
 */
package app.model

data class DriverData(
    val driverName: String?,
)
