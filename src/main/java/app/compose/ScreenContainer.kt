/*
 * Draws the content on a Surface filled with the theme's background color, set up inside AppTheme
 * with no scaffold, bars or snackbars.
 */
package app.compose

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.AppTheme
import app.theme.getThemeColors

@Composable
fun ScreenContainer(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {

    AppTheme {

        val backgroundColor = getThemeColors().background

        Surface(modifier = modifier, color = backgroundColor, content = content)
    }
}
