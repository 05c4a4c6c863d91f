package app.ui.composables

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * The state of a [WebView] composable: the URL to load and whether the page is still loading.
 * isLoading is snapshot state, so readers recompose while the page loads.
 */
class WebViewState {
    var url: String? by mutableStateOf(null)

    private val loadingState = mutableStateOf(false)

    val isLoading: Boolean get() = loadingState.value

    fun setLoading(loading: Boolean) {
        loadingState.value = loading
    }
}

/** The loading state a page reports to, as ProgressWebChromeClient and the sheets see it. */
typealias StreamSupplier = WebViewState
