package app.ui.feedback

import android.app.Activity
import androidx.fragment.app.Fragment
import app.resources.AppResourceIds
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

/**
 * [makeSnackbar] in the fragment's view under the names its callers use: length is the duration,
 * action the action block, dismissible whether it can be swiped away. Null without a view.
 */
fun Fragment.makeSnackbarWithDefaults(
    message: TextRef,
    actionText: TextRef? = TextRef.CREATOR.ofResource(AppResourceIds.snackbarActionText),
    length: Int = Snackbar.LENGTH_INDEFINITE,
    action: (() -> Unit)? = null,
    dismissible: Boolean = true,
): Snackbar? = makeSnackbar(
    text = message,
    duration = length,
    actionText = actionText,
    actionBlock = action,
    swipeable = dismissible,
)

/** [makeSnackbar] in the fragment's view, shown for [duration] with the default action. */
fun Fragment.makeSnackbarWithDefaults(message: TextRef, duration: Int): Snackbar? =
    makeSnackbar(text = message, duration = duration)
