package app.ui.feedback

import androidx.fragment.app.Fragment
import app.resources.AppResourceIds
import app.text.TextRef
import com.google.android.material.snackbar.Snackbar

/**
 * [makeSnackbar] on the fragment's view with the usual defaults; null when the fragment has no
 * view. A non-dismissible snackbar cannot be swiped away.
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
