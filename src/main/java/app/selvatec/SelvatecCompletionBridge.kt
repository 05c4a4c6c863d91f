/*
 * Exposes one JavaScript-callable method that runs the completion callback.
 */
package app.selvatec

import android.webkit.JavascriptInterface

internal class SelvatecCompletionBridge(private val onComplete: () -> Unit) {

    @JavascriptInterface
    fun selvatecComplete() {
        onComplete()
    }
}
