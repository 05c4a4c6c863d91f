/*
 * Holds one help menu row: its icon, its label and its click action.
 */
package help

import androidx.annotation.DrawableRes
import app.text.TextRef

internal data class BaseHelpItem(
    @DrawableRes
    val icon: Int,
    val text: TextRef,
    val onClick: () -> Unit
)
