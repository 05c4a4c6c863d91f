package launcher

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/**
 * Stand-in for the payment provider SelvaTec's hosted page in the app's web view, which Robolectric neither loads nor
 * runs: [submit] enters a payment method on the page the web view loaded last (the backend stand-in's SelvaTec keeps
 * it, confirmed only if a test set it so) and, once SelvaTec confirmed it, runs the page's script, which calls the
 * app's completion bridge (SelvatecCompletionJSBridge.selvatecComplete()).
 */
fun Phone.submitHostedPage(server: BackendServer, title: String): Phone {
    fun find(view: View): WebView? = view as? WebView ?: (view as? ViewGroup)?.let { group ->
        (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) }
    }
    val page = shadowOf(find(activity.window.decorView) ?: error("no web view on screen"))
    if (server.selvaTec.submit(page.lastLoadedUrl, title)) {
        val bridge = page.getJavascriptInterface("SelvatecCompletionJSBridge")
        bridge.javaClass.getMethod("selvatecComplete").invoke(bridge)
    }
    return waitFor(500)
}
