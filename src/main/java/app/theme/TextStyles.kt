package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration

/*
 * The text styles the screens name directly, taken from the app's typography (TypographyKt).
 */

val bodyMedium: TextStyle get() = TypographyKt.getBodyMedium()

val titleLarge: TextStyle get() = TypographyKt.getTitleLarge()

/** labelLarge fills the overline slot of the typography. */
val labelLarge: TextStyle get() = TypographyKt.getTypography().overline

val buttonTextStyle: TextStyle get() = TypographyKt.getTypography().button

val textButtonStyle: TextStyle get() = buttonTextStyle

val defaultTextButtonStyle: TextStyle get() = buttonTextStyle

val linkTextStyle: TextStyle get() = TypographyKt.getBodyLarge().copy(textDecoration = TextDecoration.Underline)

/** The button style in the theme's error colour, for actions that delete or cannot be undone. */
val destructiveTextStyle: TextStyle
    @Composable @ReadOnlyComposable get() = buttonTextStyle.copy(color = LocalThemeColors.current.error)
