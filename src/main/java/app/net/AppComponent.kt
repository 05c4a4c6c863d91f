/*
 * Exposes the API service clients through one interface whose single shared instance lives in the
 * companion object.
 */
package app.net

import api.client.AuthApi
import network.CurrentRideService
import network.ClientApi
import network.GetPaymentService
import api.client.MapApi
import network.PurchaseService
import api.client.ReceiptApi
import network.EldeZoService
import network.RideService
import network.SignUpApi
import network.TicketingService
import api.client.TripApi

interface AppComponent {

    val authApi: AuthApi

    val accountApi: PurchaseService

    val configApi: SignUpApi

    val deviceApi: ClientApi

    val mapApi: MapApi

    val profileApi: EldeZoService

    val paymentApi: GetPaymentService

    val passApi: RideService

    val receiptApi: ReceiptApi

    val rideApi: CurrentRideService

    val sessionApi: TicketingService

    val tripApi: TripApi

    companion object {
        /**
         * Must be assigned before get() is called; reading it earlier throws
         * UninitializedPropertyAccessException, and a later assignment replaces the instance every
         * caller sees.
         */
        lateinit var instance: AppComponent

        fun get(): AppComponent = instance
    }
}
