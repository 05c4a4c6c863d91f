/*
 * Passes WebView load progress to a StreamSupplier: progress 98 marks loading, 99 or 100 marks
 * done.
 */
package app.ui.composables

import android.webkit.WebChromeClient
import android.webkit.WebView

class ProgressWebChromeClient : WebChromeClient() {
    /**
     * Must be assigned before the WebView reports progress, or reading it throws.
     */
    lateinit var state: StreamSupplier

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        state.setLoading(newProgress < 99)
    }
}
