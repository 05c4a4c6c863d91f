package app.ui.feedback

import android.view.View

/**
 * An activity that gives its own view for snackbars, in place of the window's content view.
 */
interface RootViewProvider {
    val root: View
}
