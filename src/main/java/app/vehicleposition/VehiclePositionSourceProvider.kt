/*
 * Global provider slot; instance must be set before its first read.
 */
package app.vehicleposition

interface VehiclePositionSourceProvider {
    fun getSource(): VehiclePositionSource

    companion object {
        lateinit var instance: VehiclePositionSourceProvider
    }
}
