/*
 * Opens a URL through any activity that handles a view intent. If no activity can handle it, a
 * warning is logged and the callback runs. By default the callback shows a warning dialog naming
 * the URL.
 */
package extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.resources.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import logging.LogLevel
import logging.Logger

internal fun Context.openUrl(
    url: String,
    onMissingBrowser: (String) -> Unit = { showMissingBrowser(this, it) }
) {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        if (Logger.isLoggable(LogLevel.WARN)) {
            Logger.warn(this, "Failed to open open URL '$url'", null)
        }
        // The callback runs only for ActivityNotFoundException; any other exception from
        // startActivity propagates to the caller.
        onMissingBrowser.invoke(url)
    }
}

/**
 * The OK button has no listener, so pressing it just dismisses the dialog.
 */
private fun showMissingBrowser(context: Context, url: String) {
    MaterialAlertDialogBuilder(context)
        .setTitle(R.string.Widget_dialogTitle_warning)
        .setMessage(context.getString(R.string.Opening_URL_Failed_message, url))
        .setPositiveButton(R.string.Widget_button_ok, null)
        .show()
}
