/*
 * Writes HTTP traffic to the configured logger: the request line, headers with Authorization
 * masked and the body before sending, then the response status, headers and body on receipt. On
 * receipt the body channel is split: one copy is logged in a coroutine on the configured scope,
 * and the other backs a wrapped response that replaces the original in the receive pipeline.
 */
package client.plugins

import io.ktor.client.plugins.observer.wrapWithContent
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.statement.request
import io.ktor.client.utils.EmptyContent
import io.ktor.http.HttpHeaders
import io.ktor.util.split
import io.ktor.utils.io.InternalAPI
import io.ktor.utils.io.core.readText
import io.ktor.utils.io.readRemaining
import kotlinx.coroutines.launch

/**
 * A plugin that performs HTTP request logging.
 */
@OptIn(InternalAPI::class)
val HttpLoggingPlugin =
    createClientPlugin("HttpLoggingPlugin", ::LogoutListener) {
        onRequest { request, _ ->
            this@createClientPlugin.pluginConfig.logger?.invoke("--> ${request.method.value} ${request.url}")
            request.headers.entries().forEach { (key, value) ->
                // Credentials are not written to the log.
                val shown = if (key.equals(HttpHeaders.Authorization, ignoreCase = true)) "***" else value
                this@createClientPlugin.pluginConfig.logger?.invoke("$key: $shown")
            }

            // Any non-empty body is logged through its toString, so the text shown depends on that
            // content class.
            if (request.body != EmptyContent) this@createClientPlugin.pluginConfig.logger?.invoke(request.body.toString())
        }

        on(ResponseHook) { context, response ->
            pluginConfig.logger?.invoke("<-- ${response.status} ${response.request.url}")
            response.headers.forEach { key, values ->
                values.forEach { value ->
                    pluginConfig.logger?.invoke("$key: $value")
                }
            }

            // One copy of the body is logged, the other is handed on in the new response.
            val (responseReader, responseWriter) = response.rawContent.split(response)

            pluginConfig.scope.launch {
                val content = responseReader.readRemaining().readText()
                if (content.isNotBlank()) pluginConfig.logger?.invoke(content)
            }

            val newResponse = response.call.wrapWithContent(responseWriter).response
            // Later pipeline stages and the caller then read the split copy instead of the
            // original channel, which the logging coroutine already shares.
            context.receive(newResponse)
        }
    }
