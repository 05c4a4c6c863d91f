/*
 * Clickable text span that opens its URL with an ACTION_VIEW intent from the clicked view's
 * context. It is underlined only when underlined is true, and it keeps the paint's existing color
 * when color is null.
 */
package ui.media

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat

private class UrlSpan(
    private val url: String,
    private val underlined: Boolean?,
    private val color: Int?

) : ClickableSpan() {
    override fun onClick(view: View) {
        val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        ContextCompat.startActivity(view.context, intent, null)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = underlined ?: false
        ds.color = color ?: ds.color
    }
}
