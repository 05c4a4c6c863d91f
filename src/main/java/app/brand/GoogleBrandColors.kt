package app.brand

import androidx.compose.ui.graphics.Color

/**
 * The brand colours as Compose colours ([GoogleBrand] holds only resource ids).
 */
object GoogleBrandColors {
    /** The darkest step of the grey scale. */
    val G1000: Color = Color.Black
}
