/*
 * Compiles these top-level wrappers into static methods of one Java class named ComposeJava, and
 * each @JvmName gives Java the plain Compose name, so both icon overloads share the name icon and
 * are told apart by parameter type. Every wrapper only forwards its arguments and keeps no state,
 * so the calls may come in any order, but the two icon functions are composable and can run only
 * inside a composition.
 */
@file:JvmName("ComposeJava")

package app.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Colors
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.isUnspecified

/*
 * The Compose members that the app's Java composables call but cannot name: Kotlin mangles the JVM
 * names of members that take or return value classes (Dp, Color, TextUnit) and hides
 * default-argument variants from javac. Each one here calls the Compose member it is named after;
 * a value class crosses to Java as its underlying float or long.
 */

@Composable
@JvmName("icon")
fun iconForJava(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
) = Icon(painter, contentDescription, modifier, tint)

/**
 * Shares its JVM name with the Painter overload; the default tint is the current content color at
 * the current content alpha.
 */
@Composable
@JvmName("icon")
fun iconForJava(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current)
) = Icon(imageVector, contentDescription, modifier, tint)

/**
 * Insets all four sides by the same amount.
 */
@JvmName("padding")
fun Modifier.paddingForJava(all: Dp): Modifier = padding(all)

/**
 * Sets both width and height to size.
 */
@JvmName("size")
fun Modifier.sizeForJava(size: Dp): Modifier = size(size)

@JvmName("lightColors")
fun lightColorsForJava(): Colors = lightColors()

/**
 * The arguments go to Colors in its own parameter order; Java sees every Color as a long, so
 * swapping two of them still compiles.
 */
@JvmName("colors")
fun colorsForJava(
    primary: Color,
    primaryVariant: Color,
    secondary: Color,
    secondaryVariant: Color,
    background: Color,
    surface: Color,
    error: Color,
    onPrimary: Color,
    onSecondary: Color,
    onBackground: Color,
    onSurface: Color,
    onError: Color,
    isLight: Boolean
): Colors = Colors(
    primary, primaryVariant, secondary, secondaryVariant, background, surface, error,
    onPrimary, onSecondary, onBackground, onSurface, onError, isLight
)

/**
 * Each getter reads one palette slot, and Java calls it as ComposeJava.getPrimaryVariant(colors)
 * and so on.
 */
@JvmName("getPrimaryVariant")
fun Colors.primaryVariantForJava(): Color = primaryVariant

@JvmName("getSecondary")
fun Colors.secondaryForJava(): Color = secondary

@JvmName("getBackground")
fun Colors.backgroundForJava(): Color = background

@JvmName("getSurface")
fun Colors.surfaceForJava(): Color = surface

@JvmName("getOnPrimary")
fun Colors.onPrimaryForJava(): Color = onPrimary

@JvmName("getOnBackground")
fun Colors.onBackgroundForJava(): Color = onBackground

@JvmName("getOnError")
fun Colors.onErrorForJava(): Color = onError

/** Color.Companion's named colors. */
object JavaColors {
    /**
     * Each getter fetches the color on every call; Java reaches these getters through
     * JavaColors.INSTANCE.
     */
    @get:JvmName("getBlack") val black: Color get() = Color.Black
    @get:JvmName("getDarkGray") val darkGray: Color get() = Color.DarkGray
    @get:JvmName("getGray") val gray: Color get() = Color.Gray
    @get:JvmName("getLightGray") val lightGray: Color get() = Color.LightGray
    @get:JvmName("getWhite") val white: Color get() = Color.White
    @get:JvmName("getRed") val red: Color get() = Color.Red
    @get:JvmName("getGreen") val green: Color get() = Color.Green
    @get:JvmName("getBlue") val blue: Color get() = Color.Blue
    @get:JvmName("getYellow") val yellow: Color get() = Color.Yellow
    @get:JvmName("getCyan") val cyan: Color get() = Color.Cyan
    @get:JvmName("getTransparent") val transparent: Color get() = Color.Transparent
    /**
     * Unspecified marks an absent color rather than one to draw.
     */
    @get:JvmName("getUnspecified") val unspecified: Color get() = Color.Unspecified
}

/**
 * Every other TextStyle field keeps its default; TextUnit.Unspecified sizes and a null family
 * leave those fields unset.
 */
@JvmName("textStyle")
fun textStyleForJava(
    fontSize: TextUnit,
    fontFamily: FontFamily?,
    letterSpacing: TextUnit,
    lineHeight: TextUnit
): TextStyle = TextStyle(
    fontSize = fontSize,
    fontFamily = fontFamily,
    letterSpacing = letterSpacing,
    lineHeight = lineHeight
)

/** The check TextUnit arithmetic makes: an Unspecified operand is an error. */
@JvmName("checkArithmetic")
fun checkArithmeticForJava(a: TextUnit) {
    // Throws IllegalArgumentException with this message when a is Unspecified; sp and em values
    // pass.
    require(!a.isUnspecified) { "Cannot perform operation for Unspecified type." }
}

@JvmName("getType")
fun typeForJava(a: TextUnit): TextUnitType = a.type

/**
 * Gives the bare number without its unit, for example 14f for 14.sp.
 */
@JvmName("getValue")
fun valueForJava(a: TextUnit): Float = a.value
