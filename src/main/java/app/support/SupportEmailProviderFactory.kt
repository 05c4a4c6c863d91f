/*
 * Creates the support email provider as a repository over the given passenger service.
 */
package app.support

import app.network2.PassengerService

internal class SupportEmailProviderFactory {
    internal fun create(iokiService: PassengerService): SupportEmailProvider {
        return SupportEmailRepository(iokiService)
    }
}
