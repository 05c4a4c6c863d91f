package app.ui.composables

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * A [WebView] composable that manages a [WebView] lifecycle.
 *
 * @param state holds the URL that is loaded into the [WebView].
 *
 * @param modifier is composable layout modifiers.
 *
 * @param onCreate an optional user-defined lambda to run any extra set-up when the [WebView] is
 * first created.
 *
 * @param onRelease an optional user-defined lambda to run any clean-up when the [WebView] is
 * removed from the composition.
 */
@Composable
fun WebView(
    state: WebViewState,
    modifier: Modifier = Modifier,
    onCreate: (WebView) -> Unit = ::emptyUpdate,
    onRelease: (WebView) -> Unit = ::emptyRelease
) {
    // Null until the factory runs, so the effects below are skipped on the first composition.
    val webViewState = remember { mutableStateOf<WebView?>(null) }
    // Keeps the latest onRelease so the dispose effect always calls the current one.
    val currentRelease = rememberUpdatedState(onRelease)
    webViewState.getWebView()?.let { webView ->

        // Releases the WebView when it leaves the composition.
        DisposableEffect(webView) {
            WebViewDisposableEffect(webView, currentRelease)
        }

        // Restarts only when the view or the state object changes; url is read once per start, and
        // a null url loads nothing.
        LaunchedEffect(webView, state) {
            when (val content = state.url) {
                null -> {}
                else -> webView.loadUrl(content)
            }
        }
    }

    val chromeClient = remember { ProgressWebChromeClient() }
    // Reassigned on every composition so the one remembered client always reports to the current
    // state.
    chromeClient.state = state

    BoxWithConstraints(modifier) {
        val width = if (constraints.hasBoundedWidth) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        val height = if (constraints.hasBoundedHeight) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
        // The factory runs once, so width and height from later constraints never reach the view.
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // Runs first, so any webChromeClient set in onCreate is replaced by
                    // chromeClient.
                    onCreate(this)
                    layoutParams = ViewGroup.LayoutParams(width, height)
                    webChromeClient = chromeClient
                    // Storing the view causes a recomposition, which registers the release and
                    // load effects above.
                    webViewState.setWebView(this)
                }.frameLayout(width, height)
            }
        )
    }
}

@Composable
internal fun rememberWebViewState(url: String) = remember {
    // Not keyed on url, so a different url passed here on a later composition is ignored.
    WebViewState().apply { this.url = url }
}

internal fun State<(WebView) -> Unit>.unwrapUpdate() = value

private fun MutableState<WebView?>.getWebView() = this.value
private fun MutableState<WebView?>.setWebView(view: WebView) {
    this.value = view
}

// Empty implementations as the default callbacks.
private fun emptyUpdate(it: WebView) {}
private fun emptyRelease(it: WebView) {}

/**
 * The WebView is hosted inside this FrameLayout with the same params; addView throws if the view
 * already has a parent.
 */
private fun View.frameLayout(width: Int, height: Int) = FrameLayout(context).also {
    it.layoutParams = ViewGroup.LayoutParams(width, height)
    it.addView(this)
}
