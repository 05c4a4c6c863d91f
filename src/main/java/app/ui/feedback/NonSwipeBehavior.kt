/*
 * Snackbar behavior whose swipe check always returns false, so swipe-to-dismiss is off; the object
 * is one shared instance.
 */
package app.ui.feedback

import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar

internal object NonSwipeBehavior :
    BaseTransientBottomBar.Behavior() {
    override fun canSwipeDismissView(child: View): Boolean = false
}
