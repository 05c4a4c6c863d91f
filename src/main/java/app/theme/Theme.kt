package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The current theme's colours, the ones AppTheme provides (outside AppTheme, the fixed default of
 * ColorsKt). Each name below reads the same set.
 */
object AppTheme {
    val colors: ThemeColors
        @Composable @ReadOnlyComposable get() = LocalThemeColors.current
}

val themeColors: ThemeColors
    @Composable @ReadOnlyComposable get() = LocalThemeColors.current

@Composable
@ReadOnlyComposable
fun themeColors(): ThemeColors = LocalThemeColors.current

val appColors: ThemeColors
    @Composable @ReadOnlyComposable get() = LocalThemeColors.current

@Composable
@ReadOnlyComposable
fun appColors(): ThemeColors = LocalThemeColors.current

val iokiColors: ThemeColors
    @Composable @ReadOnlyComposable get() = LocalThemeColors.current

val iceColors: ThemeColors
    @Composable @ReadOnlyComposable get() = LocalThemeColors.current
