/*
 * Loads the ticketing shop configuration and turns its attributes into purchase-type options, or
 * into a Status explaining the failure. transform makes one service call and fold sends the
 * outcome to a handler for success or for each error kind. Attributes that the shared mapping
 * cannot represent are silently dropped from the list.
 */
package app.ticketing.shop

import api.models.ApiTicketingShopConfig
import api.response.RequestError.ApiError
import api.response.RequestError.ConnectivityError
import api.response.RequestError.GenericError
import app.format.ZoneDisplayInfo
import logging.LogLevel
import logging.Logger
import app.net.fold
import app.net.logError
import app.net.parseErrorCode
import app.status.Status
import app.ticketing.TicketValue as Option
import network.TicketingService

class ShopConfigRepository(
    private val ticketingService: TicketingService,
    private val timeProvider: ZoneDisplayInfo,
) : Transformer {

    /**
     * The four handlers cover, in this order, a successful config, an API error, a connectivity
     * error and a generic error.
     */
    override suspend fun transform() =
        ticketingService.fetchShopConfig().fold(
            { ticketingShopConfig -> ticketingShopConfig.toAttributes() },
            { mapApiError(it) },
            { mapConnectivityError(it) },
            { mapGenericError(it) },
        )

    private fun ApiTicketingShopConfig.toAttributes(): List<Option> {
        return attributes.mapNotNull { it.toAttribute(Option.OptionType.PURCHASE, timeProvider) }
    }

    private fun mapApiError(error: ApiError): Status {
        logError(error) { "Get get shop configuration" }
        // A parsed server error code becomes a Known status carrying that message; without one the
        // caller only gets Unknown.
        val message = error.parseErrorCode()
        return if (message != null) Status.Known(message) else Status.Unknown
    }

    private fun mapConnectivityError(error: ConnectivityError): Status {
        if (Logger.isEnabled(LogLevel.WARN)) {
            Logger.warn(this, "Connectivity error. Failed to get shop configuration", error.throwable)
        }
        return Status.Connectivity
    }

    private fun mapGenericError(error: GenericError): Status {
        if (Logger.isEnabled(LogLevel.WARN)) {
            Logger.warn(this, "Generic error. Failed to get shop configuration", error.throwable)
        }
        return Status.Unknown
    }
}
