/*
 * Builds a MarketingUpdateAction flag task from the given passenger service and consent manager.
 */
package marketing

import app.core.di.ConsentManager
import app.network2.PassengerService

class MarketingServiceFactory {
	fun create(iokiService: PassengerService, marketingManager: ConsentManager): FlagTask {
		return MarketingUpdateAction(iokiService, marketingManager)
	}
}
