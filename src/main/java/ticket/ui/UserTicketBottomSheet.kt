/*
 * Shows a scrollable sheet column holding a title, an optional progress bar and a WebView that
 * loads the given ticket URL. The web view state's loading flag is read through a remembered
 * derived State. While that flag is true, a linear progress indicator sits above the WebView.
 * configureWebView runs as the WebView's onCreate callback to turn on JavaScript and zoom
 * controls. The invoke operator lets callers write UserTicketBottomSheet(url).
 */
package ticket.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.getThemeColors
import app.ticketing2.StringIds2
import app.ui.composables.StreamSupplier
import app.ui.composables.WebView
import app.ui.composables.rememberWebViewState
import androidx.compose.ui.graphics.Color

/**
 * Utility object for displaying a bottom sheet with user ticket web content.
 */
object UserTicketBottomSheet {

    /** [showTicketSheet] for the ticket at [ticketUrl]. */
    @Composable
    operator fun invoke(ticketUrl: String) = showTicketSheet(ticketUrl)

    /**
     * Shows a bottom sheet containing a WebView that loads the ticket URL.
     */
    @Composable
    fun showTicketSheet(ticketUrl: String,) {
        // Passed both to isLoading as a StreamSupplier and to WebView, so the progress bar and the
        // page share one state object.
        val webViewState = rememberWebViewState(ticketUrl)
        // remember keeps one derivedStateOf instance across recompositions instead of building a
        // new one each time.
        val isLoadingState = remember {
            derivedStateOf { isLoading(webViewState) }
        }
        val screenHeight = LocalConfiguration.current.screenHeightDp.dp
        // Modifier order matters here. heightIn caps the sheet at 80% of screen height (640dp on
        // an 800dp screen) before verticalScroll, which gives the scroll a bounded viewport.
        // background comes before padding, so the surface color also fills the padded edges.
        // animateContentSize eases size changes over 500 ms, for example when the progress bar
        // goes away.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .animateContentSize(tween(500))
                .heightIn(max = screenHeight * 0.8f)
                .background(getThemeColors().surface)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // A 24 by 4 dp light-gray bar with rounded corners, centered horizontally while the
            // other children stay start-aligned.
            Box(
                modifier = Modifier
                    .width(24.dp)
                    .height(4.dp)
                    .clip(RoundedCornerShape(10.dp))
                    .background(
                        Color.LightGray
                    )
                    .align(Alignment.CenterHorizontally)
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = stringResource(StringIds2.ticketSheetTitle),
                color = getThemeColors().textPrimary,
                style = MaterialTheme.typography.titleLarge
            )
            Spacer(modifier = Modifier.height(16.dp))
            // True while the web view state reports loading; the extra 16dp spacer keeps a gap
            // before the WebView.
            if (isSheetVisible(isLoadingState)) {
                LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
                Spacer(modifier = Modifier.height(16.dp))
            }
            // onCreate hands the platform android.webkit.WebView to configureWebView.
            WebView(webViewState, Modifier.fillMaxWidth(), onCreate = ::configureWebView)
        }
    }

    /**
     * Enables JavaScript and the built-in zoom controls on the WebView.
     */
    private fun configureWebView(webView: android.webkit.WebView) {
        webView.settings.javaScriptEnabled = true
        webView.settings.builtInZoomControls = true
    }

    /**
     * Extracts the loading state from the stream supplier.
     */
    private fun isLoading(streamSupplier: StreamSupplier): Boolean {
        return streamSupplier.isLoading
    }

    /**
     * Reads the current value of the loading state.
     */
    private fun isSheetVisible(state: State<Boolean>): Boolean {
        return state.value
    }
}
