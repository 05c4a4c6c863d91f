package app.selvatec.support

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import app.resources.AppResourceIds
import app.text.TextRef
import app.ui.feedback.makeSnackbar
import app.ui.sendEmail
import bd.AlertDialogBuilder
import logging.LogLevel
import logging.Logger

private fun Activity.buildGenericErrorDialog(
    errorMessage: ContactSupportState.GenericError
): AlertDialogBuilder =
    AlertDialogBuilder(this).apply {
        t(errorMessage.message)
        F(AppResourceIds.dialogTitle)
        j(AppResourceIds.dismissLabel, ::dismissGenericDialog)
        w()
    }

/**
 * Dismisses no matter which button index is reported in which.
 */
private fun dismissGenericDialog(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
}

private fun Activity.buildSelvaTecDialog(
    info: ContactSupportState.SelvaTec
): AlertDialogBuilder =
    AlertDialogBuilder(this).apply {
        t(info.message)
        F(AppResourceIds.dialogTitle)
        p(AppResourceIds.sendEmailLabel) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            // The dialog is dismissed before the composer opens, so it is gone whether or not an
            // email client is found.
            sendEmail(
                TextRef.ofString(info.email),
                TextRef.ofString(info.subject),
                TextRef.ofString(info.body),
                TextRef.EMPTY
            ) {
                // The failure argument is cast to ActivityNotFoundException, so any other failure
                // type passed here throws ClassCastException.
                showNoEmailClientError(this@buildSelvaTecDialog, it as ActivityNotFoundException)
            }
        }
        j(AppResourceIds.dismissLabel, ::dismissSelvaTecDialog)
        w()
    }

private fun dismissSelvaTecDialog(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
}

private fun Activity.buildProviderEmailDialog(
    info: ContactSupportState.ProviderEmail
): AlertDialogBuilder =
    AlertDialogBuilder(this).apply {
        t(info.message)
        F(AppResourceIds.dialogTitle)
        p(AppResourceIds.sendEmailLabel) { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            // Unlike the SelvaTec dialog, the message becomes the subject and the body stays empty,
            // because no profile subject or body exists in this state.
            sendEmail(
                TextRef.ofString(info.email),
                TextRef.ofString(info.message),
                TextRef.EMPTY,
                TextRef.EMPTY
            ) {
                showProviderNoEmailClientError(this@buildProviderEmailDialog, it as ActivityNotFoundException)
            }
        }
        j(AppResourceIds.dismissLabel, ::dismissProviderDialog)
        w()
    }

private fun dismissProviderDialog(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
}

/**
 * Builds and returns an appropriate support dialog for the given [ContactSupportState].
 *
 * - **[ContactSupportState.GenericError]** → dialog with a single button that dismisses.
 * - **[ContactSupportState.SelvaTec]** → dialog with a send-email button and a dismiss button.
 *   The send-email button opens an email intent prefilled from [ContactSupportState.SelvaTec].
 * - **[ContactSupportState.ProviderEmail]** → dialog with a send-email button and a dismiss button.
 *   The send-email button opens an email intent to [ContactSupportState.ProviderEmail.email]
 *   with the message as subject.
 *
 * This helper wraps email sending via [sendEmail], and if no email client is
 * installed, a snackbar message is shown instead.
 *
 * @param supportInfo The [ContactSupportState] emitted by [ContactSelvaTecViewModel].
 * @return An [AlertDialogBuilder] ready to show.
 */
fun Activity.buildSupportDialog(supportInfo: ContactSupportState): AlertDialogBuilder =
    when (supportInfo) {
        is ContactSupportState.SelvaTec -> buildSelvaTecDialog(supportInfo)
        is ContactSupportState.ProviderEmail -> buildProviderEmailDialog(supportInfo)
        is ContactSupportState.GenericError -> buildGenericErrorDialog(supportInfo)
    }

/**
 * When no email client exists, this logs at warn level with the builder as log owner and shows a
 * snackbar with a dismiss action in place of the composer.
 */
private fun AlertDialogBuilder.showNoEmailClientError(
    activity: Activity,
    e: ActivityNotFoundException
) {
    // The warning and its exception are passed to the logger only when WARN is enabled.
    if (Logger.isLoggable(LogLevel.WARN)) {
        Logger.warn(this, "No email client installed", e)
    }
    activity.makeSnackbar(
        TextRef.ofResource(AppResourceIds.noEmailClientMessage),
        actionText = TextRef.ofResource(AppResourceIds.dismissLabel)
    ).b0()
}

/**
 * This behaves the same as showNoEmailClientError, with the same log text and the same snackbar
 * resource, so both email paths fail the same way.
 */
private fun AlertDialogBuilder.showProviderNoEmailClientError(
    activity: Activity,
    e: ActivityNotFoundException
) {
    if (Logger.isLoggable(LogLevel.WARN)) {
        Logger.warn(this, "No email client installed", e)
    }
    activity.makeSnackbar(
        TextRef.ofResource(AppResourceIds.noEmailClientMessage),
        actionText = TextRef.ofResource(AppResourceIds.dismissLabel)
    ).b0()
}
