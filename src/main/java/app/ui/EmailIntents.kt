/*
 * Sends one email from an Activity or a Fragment by resolving the address, subject and body from
 * TextRefs and opening an app chooser for them. If no app can handle the chooser, the
 * ActivityNotFoundException goes to the caller's callback instead of propagating. EmailIntents and
 * the second Fragment function only forward to the Fragment version.
 */
package app.ui

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.text.TextRef

fun Activity.sendEmail(
    emailAddress: TextRef,
    subject: TextRef,
    body: TextRef,
    chooserTitle: TextRef,
    onMissingMailClient: (ActivityNotFoundException) -> Unit,
) {
    try {
        startActivity(createEmailIntent(emailAddress, subject, body, chooserTitle))
    } catch (e: ActivityNotFoundException) {
        onMissingMailClient(e)
    }
}

fun Fragment.sendEmail(
    emailAddress: TextRef,
    subject: TextRef,
    body: TextRef,
    chooserTitle: TextRef,
    onMissingMailClient: (ActivityNotFoundException) -> Unit,
) {
    try {
        // requireContext throws IllegalStateException if the fragment is detached, and that
        // exception isn't caught here.
        startActivity(requireContext().createEmailIntent(emailAddress, subject, body, chooserTitle))
    } catch (e: ActivityNotFoundException) {
        onMissingMailClient(e)
    }
}

private fun Context.createEmailIntent(
    emailAddress: TextRef,
    subject: TextRef,
    body: TextRef,
    chooserTitle: TextRef,
): Intent = Intent(Intent.ACTION_SEND).apply {
    // The message/rfc822 type limits the offered apps to those that accept email messages.
    type = "message/rfc822"
    // EXTRA_EMAIL expects an array of recipients, so the single address is wrapped in a
    // one-element array.
    putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress.resolve(this@createEmailIntent)))
    putExtra(Intent.EXTRA_SUBJECT, subject.resolve(this@createEmailIntent))
    putExtra(Intent.EXTRA_TEXT, body.resolve(this@createEmailIntent))
}.let { Intent.createChooser(it, chooserTitle.resolve(this)) }

object EmailIntents {

    fun sendEmailFromFragment(
        fragment: Fragment,
        toAddress: TextRef,
        subject: TextRef,
        body: TextRef,
        chooserTitle: TextRef,
        onMissingMailClient: (ActivityNotFoundException) -> Unit,
    ) = fragment.sendEmail(toAddress, subject, body, chooserTitle, onMissingMailClient)
}

/** [sendEmail] under the parameter names the concession screen passes. */
fun Fragment.sendEmailFromFragment(
    to: TextRef,
    subject: TextRef,
    body: TextRef,
    header: TextRef,
    onActivityNotFoundException: (ActivityNotFoundException) -> Unit,
) = sendEmail(to, subject, body, header, onActivityNotFoundException)
