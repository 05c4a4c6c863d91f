/*
 * Holds composable lambdas that show the rating title text, call ratingButtons and call
 * ratingComment with a sample comment. Each callback handed to those composables is wired to a
 * short toast, so its firing can be seen on screen without any real handling behind it.
 */
package rating.ui

import android.content.Context
import android.widget.Toast
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.rating.RatingStrings

internal object ComposableSingletons {
    val ratingBarPreview: @Composable () -> Unit = {
        Text(text = stringResource(id = RatingStrings.ratingTitle))
    }

    /**
     * The context is read from LocalContext inside the composable body because the toast helpers
     * need it and it can only be read during composition; the lambdas then capture it.
     */
    val submitCancelPreview: @Composable () -> Unit = {
        val context = LocalContext.current
        ratingButtons(
            true,
            { showSubmittedToast(context) },
            { showCancelledToast(context) }
        )
    }

    /**
     * Each call of onCommentChange shows a toast quoting the comment it was given, starting from
     * the fixed sample text.
     */
    val commentPreview: @Composable () -> Unit = {
        val context = LocalContext.current
        val initialComment = "The driver was very friendly and the ride was smooth."

        ratingComment(
            initialComment = initialComment,
            onCommentChange = { comment -> showCommentUpdatedToast(context, comment) }
        )
    }

    /**
     * Toasts use LENGTH_SHORT so repeated callbacks do not leave long-lived messages stacking up.
     */
    private fun showSubmittedToast(context: Context) {
        Toast.makeText(context, "Submitted!", Toast.LENGTH_SHORT).show()
    }

    private fun showCancelledToast(context: Context) {
        Toast.makeText(context, "Cancelled!", Toast.LENGTH_SHORT).show()
    }

    private fun showCommentUpdatedToast(context: Context, comment: String) {
        Toast.makeText(context, "Comment updated: to $comment", Toast.LENGTH_SHORT).show()
    }

}
