package app.ui.composables

import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.State

/**
 * An implementation of the [DisposableEffectResult] used in Compose to release and cleanup the
 * [WebView].
 *
 * @param view is the current [WebView] being used.
 *
 * @param release holds the latest release callback.
 */
internal class WebViewDisposableEffect(
    private val view: WebView,
    private val release: State<(WebView) -> Unit>
) :
    DisposableEffectResult {
    override fun dispose() {
        // The state is read at disposal time, so the newest onRelease runs, not the one current
        // when the effect started.
        release.unwrapUpdate().invoke(view)
    }
}
