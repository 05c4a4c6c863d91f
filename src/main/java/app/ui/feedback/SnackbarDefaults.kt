package app.ui.feedback

import android.app.Activity
import app.text.TextRef
import com.google.android.material.snackbar.Snackbar

/**
 * makeSnackbar with its defaults, under the names the update prompt passes: onAction runs on the
 * action button.
 */
fun Activity.makeSnackbarWithDefaults(
    message: TextRef,
    actionText: TextRef?,
    onAction: (() -> Unit)?,
): Snackbar = makeSnackbar(text = message, actionText = actionText, actionBlock = onAction)
