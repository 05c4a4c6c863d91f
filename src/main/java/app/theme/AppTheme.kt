/*
 * Wraps Compose content in the app's colors and typography and matches the status bar to the light
 * or dark theme. AppTheme builds the colors, provides them through a static composition local that
 * getThemeColors reads, and then applies MaterialTheme. Code outside AppTheme reads the colors
 * that createThemeColors gives as the local's default.
 */
package app.theme

import android.app.Activity
import android.view.View
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

val LocalThemeColors = staticCompositionLocalOf { createThemeColors() }

@Composable
fun AppTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colors = ColorsKt.appColors(darkTheme, currentComposer, 0)
    val view = LocalView.current
    // SideEffect runs after each successful composition, so the status bar follows darkTheme
    // whenever it changes.
    SideEffect {
        updateSystemBars(view, darkTheme)
    }

    CompositionLocalProvider(
        LocalThemeColors provides colors
    ) {
        MaterialTheme(
            colors = colors.materialColors,
            typography = TypographyKt.getTypography(),
            content = content
        )
    }
}

private fun updateSystemBars(view: View, darkTheme: Boolean) {
    // Requires the view's context to be an Activity, since the window is taken from it.
    val activity = (view.context as Activity)
    val window = activity.window
    val windowInsetsController = WindowCompat.getInsetsController(window, view)
    window.statusBarColor = Color.Transparent.toArgb()
    // The status bar is made transparent; a light theme asks for light-bar appearance, which draws
    // dark icons, and a dark theme draws light ones.
    windowInsetsController.setAppearanceLightStatusBars(!darkTheme)
}

private fun createThemeColors(): ThemeColors = ColorsKt.getColors()

@Composable
fun getThemeColors(): ThemeColors = LocalThemeColors.current
