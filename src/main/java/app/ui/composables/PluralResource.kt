package app.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

/**
 * Composable function to pluralize resources
 *
 * @param resId Resource id
 * @param quantity The quantity
 * @param formatArgs The format arguments
 */
@Composable
fun pluralResource(resId: Int, quantity: Int, formatArgs: Array<Any> = emptyArray()): String {
    // Read the configuration so the string is recomposed when it changes
    LocalConfiguration.current
    val context = LocalContext.current
    // Quantity only picks the plural form. To show the number, pass it in formatArgs as well, for
    // example quantity 3 with arrayOf(3).
    return context.resources.getQuantityString(resId, quantity, *formatArgs)
}
