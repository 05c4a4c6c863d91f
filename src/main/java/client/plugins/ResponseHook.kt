package client.plugins

import io.ktor.client.HttpClient
import io.ktor.client.plugins.api.ClientHook
import io.ktor.client.statement.HttpReceivePipeline
import io.ktor.client.statement.HttpResponse
import io.ktor.util.pipeline.PipelineContext

/**
 * A hook that is invoked on the response stage.
 */
object ResponseHook : ClientHook<suspend (ResponseHook.ResponseHookContext, HttpResponse) -> Unit> {

    override fun install(client: HttpClient, handler: suspend (ResponseHookContext, HttpResponse) -> Unit) {
        // The After phase runs last in the receive pipeline, so the handler sees the response as
        // the earlier stages left it.
        client.receivePipeline.intercept(HttpReceivePipeline.After) {
            // The handler may call receive to pass on a replacement response.
            handler(ResponseHookContext(this), subject)
        }
    }

    class ResponseHookContext(
        private val context: PipelineContext<HttpResponse, Unit>
    ) {
        // Continues the receive pipeline with the given response in place of the original one.
        suspend fun receive(response: HttpResponse): Any? = context.proceedWith(response)
    }
}
