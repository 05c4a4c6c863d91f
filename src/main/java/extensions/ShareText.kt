/*
 * Fragment helpers that share plain text through the system share flow. requireContext throws if
 * the fragment is not attached.
 */
package extensions

import android.content.Intent
import androidx.fragment.app.Fragment
import sharing.ShareSupport
import app.text.TextRef

fun Fragment.shareText(text: TextRef) {
    val textAsString = text.resolve(requireContext())

    launchShareChooser(textAsString)
}

fun Fragment.shareTextWithTitle(title: TextRef, text: TextRef) {
    // Uses ShareSupport.Builder instead of a raw chooser so that a title can be set.
    val context = requireContext()
    val builder = ShareSupport.Builder(context)
        .setType("text/plain")
        .setText(text.resolve(context))
        .setTitle(title.resolve(context))

    builder.start()
}

fun Fragment.launchShareChooser(text: String) {
    val sendIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, text)
        type = "text/plain"
    }

    // A null title leaves the chooser with its default heading.
    val shareIntent = Intent.createChooser(sendIntent, null)
    startActivity(shareIntent)
}
