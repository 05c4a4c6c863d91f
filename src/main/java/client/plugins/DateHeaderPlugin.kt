package client.plugins

import client.core.parseHttpDate
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.http.HttpHeaders

/**
 * A plugin that parses current date from response while receiving it.
 */
val DateHeaderPlugin = createClientPlugin("DateHeaderPlugin", ::ApiService) {
    onResponse { response ->
        val date = response.headers[HttpHeaders.Date]
        // Without a Date header, or with no clock configured, the clock is left unchanged.
        if (date != null) {
            val now = parseHttpDate(date)
            this@createClientPlugin.pluginConfig.clock?.update(now)
        }
    }
}
