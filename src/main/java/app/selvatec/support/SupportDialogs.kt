package app.selvatec.support

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import app.resources.AppResourceIds
import app.text.TextRef
import app.ui.feedback.makeSnackbar
import app.ui.sendEmail
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import logging.LogLevel
import logging.Logger

private fun Activity.buildGenericErrorDialog(
    errorMessage: ContactSupportState.GenericError
): MaterialAlertDialogBuilder =
    MaterialAlertDialogBuilder(this).apply {
        setTitle(errorMessage.message)
        setMessage(AppResourceIds.dialogTitle)
        setNegativeButton(AppResourceIds.dismissLabel, ::dismissGenericDialog)
        show()
    }

/**
 * Dismisses no matter which button index is reported in which.
 */
private fun dismissGenericDialog(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
}

private fun Activity.buildSelvaTecDialog(
    info: ContactSupportState.SelvaTec
): MaterialAlertDialogBuilder =
    MaterialAlertDialogBuilder(this).apply {
        setTitle(info.message)
        setMessage(AppResourceIds.dialogTitle)
        setPositiveButton(AppResourceIds.sendEmailLabel) { dialog: DialogInterface, _: Int ->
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
        setNegativeButton(AppResourceIds.dismissLabel, ::dismissSelvaTecDialog)
        show()
    }

private fun dismissSelvaTecDialog(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
}

private fun Activity.buildProviderEmailDialog(
    info: ContactSupportState.ProviderEmail
): MaterialAlertDialogBuilder =
    MaterialAlertDialogBuilder(this).apply {
        setTitle(info.message)
        setMessage(AppResourceIds.dialogTitle)
        setPositiveButton(AppResourceIds.sendEmailLabel) { dialog: DialogInterface, _: Int ->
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
        setNegativeButton(AppResourceIds.dismissLabel, ::dismissProviderDialog)
        show()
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
 * @return An [MaterialAlertDialogBuilder] ready to show.
 */
fun Activity.buildSupportDialog(supportInfo: ContactSupportState): MaterialAlertDialogBuilder =
    when (supportInfo) {
        is ContactSupportState.SelvaTec -> buildSelvaTecDialog(supportInfo)
        is ContactSupportState.ProviderEmail -> buildProviderEmailDialog(supportInfo)
        is ContactSupportState.GenericError -> buildGenericErrorDialog(supportInfo)
    }

/**
 * When no email client exists, this logs at warn level with the builder as log owner and shows a
 * snackbar with a dismiss action in place of the composer.
 */
private fun MaterialAlertDialogBuilder.showNoEmailClientError(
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
    ).show()
}

/**
 * This behaves the same as showNoEmailClientError, with the same log text and the same snackbar
 * resource, so both email paths fail the same way.
 */
private fun MaterialAlertDialogBuilder.showProviderNoEmailClientError(
    activity: Activity,
    e: ActivityNotFoundException
) {
    if (Logger.isLoggable(LogLevel.WARN)) {
        Logger.warn(this, "No email client installed", e)
    }
    activity.makeSnackbar(
        TextRef.ofResource(AppResourceIds.noEmailClientMessage),
        actionText = TextRef.ofResource(AppResourceIds.dismissLabel)
    ).show()
}
