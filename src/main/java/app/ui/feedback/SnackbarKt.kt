/*
 * Creates Material snackbars from a TextRef message. The Activity, Fragment and View overloads
 * each choose a container view and pass everything to buildSnackbar, which resolves the text, adds
 * an optional action that dismisses before running its callback, can block swiping, caps the
 * message lines and sets an anchor. None of these show the snackbar, while makeCustomSnackbar
 * hosts a caller's view in a transparent, top-aligned snackbar and shows it at once.
 */
package app.ui.feedback

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.core.content.res.ResourcesCompat
import app.design.DesignColors
import app.design.DesignIds
import app.resources.AppResourceIds
import app.text.TextRef
import com.google.android.material.snackbar.Snackbar

fun Activity.makeSnackbar(
    text: TextRef,
    anchorView: View? = null,
    duration: Int = Snackbar.LENGTH_INDEFINITE,
    actionText: TextRef? = TextRef.CREATOR.ofResource(AppResourceIds.snackbarActionText),
    actionBlock: (() -> Unit)? = null,
    swipeable: Boolean = true,
    maxLines: Int = 2
): Snackbar {
    // This finds the proper container—usually android.R.id.content.
    val root = if (this is RootViewProvider) {
        this.root
    } else {
        this.getRootView()
    }

    return root.makeSnackbar(
        text = text,
        anchorView = anchorView,
        duration = duration,
        actionText = actionText,
        actionBlock = actionBlock,
        swipeable = swipeable,
        maxLines = maxLines
    )
}

fun Fragment.makeSnackbar(
    text: TextRef,
    containerView: View? = view,
    anchorView: View? = null,
    duration: Int = Snackbar.LENGTH_INDEFINITE,
    actionText: TextRef? = TextRef.CREATOR.ofResource(AppResourceIds.snackbarActionText),
    actionBlock: (() -> Unit)? = null,
    swipeable: Boolean = true,
    maxLines: Int = 2
): Snackbar? {
    // The container defaults to the fragment's view, which is null before its view is created or
    // after it is destroyed; the result is then null and nothing is built.
    return containerView?.makeSnackbar(
        text = text,
        anchorView = anchorView,
        duration = duration,
        actionText = actionText,
        actionBlock = actionBlock,
        swipeable = swipeable,
        maxLines = maxLines
    )
}

fun View.makeSnackbar(
    text: TextRef,
    anchorView: View? = null,
    duration: Int = Snackbar.LENGTH_INDEFINITE,
    actionText: TextRef? = TextRef.CREATOR.ofResource(AppResourceIds.snackbarActionText),
    actionBlock: (() -> Unit)? = null,
    swipeable: Boolean = true,
    maxLines: Int = 2
): Snackbar = buildSnackbar(
    containerView = this,
    anchorView = anchorView,
    text = text,
    duration = duration,
    actionText = actionText,
    actionBlock = actionBlock,
    swipeable = swipeable,
    maxLines = maxLines
)

private fun Context.getColorCompat(color: Int): Int =
    ResourcesCompat.getColor(this.resources, color, null)

private fun Activity.getRootView(): View =
    window.decorView.findViewById(android.R.id.content)

private fun Snackbar.getMessageView(): TextView =
    (view as ViewGroup)
        .findViewById(DesignIds.snackbarText)

private fun buildSnackbar(
    containerView: View,
    anchorView: View? = null,
    text: TextRef,
    duration: Int,
    actionText: TextRef?,
    actionBlock: (() -> Unit)?,
    swipeable: Boolean,
    maxLines: Int
): Snackbar {
    // The default duration is LENGTH_INDEFINITE, so the snackbar stays until it is dismissed in
    // code or through the action.
    val snackbar = Snackbar.make(containerView, text.resolve(containerView.context), duration)

    snackbar.apply {
        // Passing actionText as null leaves the snackbar without an action button, even when
        // actionBlock is given.
        actionText?.let {
            setAction(it.resolve(context)) { v -> snackbar.onActionClicked(actionBlock, v) }
            setActionTextColor(context.getColorCompat(DesignColors.snackbarAction))
            view
                .findViewById<Button>(DesignIds.snackbarAction)
                ?.background = null
        }
        if (!swipeable) setBehavior(NonSwipeBehavior)

    }.getMessageView().apply {
        // Only the message text view is limited, by default to 2 lines; the action button keeps
        // its own settings.
        this.maxLines = maxLines
    }

    anchorView?.let {
        snackbar.setAnchorView(it)
    }

    return snackbar
}

private fun Snackbar.onActionClicked(actionBlock: (() -> Unit)?, view: View) {
    // Dismissal is requested before the callback runs, so the callback never needs to close this
    // snackbar itself.
    dismiss()
    actionBlock?.invoke()
}

fun Activity.makeCustomSnackbar(customView: View): Snackbar {
    val containerView = getRootView()

    // The empty message is never seen: the message view is hidden with INVISIBLE, which still
    // keeps its layout space.
    val snackbar = Snackbar.make(containerView, "", Snackbar.LENGTH_INDEFINITE)
    val snackLayout = snackbar.view as ViewGroup

    snackbar.getMessageView().apply {
        visibility = View.INVISIBLE
    }

    (snackLayout.layoutParams as FrameLayout.LayoutParams).apply {
        // The cast throws ClassCastException if the snackbar view's layout params are not
        // FrameLayout params.
        gravity = Gravity.TOP
        // Reassigning the params makes the view pick up the changed gravity on its next layout.
        snackLayout.layoutParams = this
    }
    snackLayout.setPadding(0, 0, 0, 0)

    snackLayout.setBackgroundColor(getColorCompat(android.R.color.transparent))
    // Index 0 places the custom view before the hidden message view and any other existing
    // children.
    snackLayout.addView(customView, 0)

    snackbar.show()

    return snackbar
}
