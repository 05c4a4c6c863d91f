package app.selvatec

import app.onboarding.GetSelvaTecUrlAction
import app.text.TextRef

internal sealed class WebEvent {

    data object Complete : WebEvent()

    data class BackPressed(
        val webViewCanGoBack: Boolean,
    ) : WebEvent()

    data class Error(val message: TextRef) : WebEvent()

    data class LoadingProgress(
        val progress: Int,
    ) : WebEvent()

    /**
     * Sent when the route has no URL of its own; a route with a URL sends OpenSelvaTecUrl instead.
     */
    data class LoadSelvaTecUrl(
        val type: GetSelvaTecUrlAction.PaymentType,
    ) : WebEvent()

    data class OpenSelvaTecUrl(
        val url: String,
    ) : WebEvent()
}
