/*
 * Builds a SchemeDeepLinkHandler whose accepted scheme and authority are read from string
 * resources, so only links matching both are parsed.
 */
package app.deeplink

import android.content.res.Resources
import app.resources.AppResourceIds
import deeplink.RecoveryHandler

class DeepLinkHandlerProvider {
    internal fun createHandler(resources: Resources): RecoveryHandler {
        return SchemeDeepLinkHandler(
            resources.getString(AppResourceIds.deeplink_scheme),
            resources.getString(AppResourceIds.deeplink_host),
        )
    }
}
