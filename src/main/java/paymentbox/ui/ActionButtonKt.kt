/*
 * Draws a payment-box button from a ButtonProperties value, which picks either a rounded filled
 * button or a countdown button. Either way the text comes from its TextRef and the caller's
 * optional click handler is passed on.
 */
package paymentbox.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.text.compose.resolve
import app.theme.themeColors
import app.ui.composables.CountdownButton
import app.ui.composables.RoundedFilledButton

@Composable
fun ActionButton(
    properties: ButtonProperties,
    onClick: (() -> Unit)?,
) {
    // A RoundedButton is enabled only while its isEnabled lambda returns true and a handler
    // exists. The countdown branch has no enabled flag, so with a null onClick its clicks do
    // nothing.
    when (properties) {
        is ButtonProperties.RoundedButton -> RoundedFilledButton(
            text = properties.text.resolve(),
            enabled = properties.isEnabled() && onClick != null,
            onClick = { onClick?.invoke() },
            modifier = properties.modifier
        )

        is ButtonProperties.ProgressButton -> {
            val primaryColor = themeColors().primary
            // Keyed on primaryColor, so the 0.6-alpha tint is rebuilt only when the theme's
            // primary color changes.
            val buttonColor = remember(primaryColor) { primaryColor.copy(alpha = 0.6f) }
            CountdownButton(
                text = properties.text.resolve(),
                backgroundColorButton = buttonColor,
                duration = properties.duration,
                modifier = properties.modifier,
                onClick = { onClick?.invoke() },
                startDelay = properties.startDelay,
                restDuration = properties.restDuration
            )
        }
    }
}

/** [ActionButton] under the name and parameter the payment boxes call it with. */
@Composable
fun actionButton(
    buttonProperties: ButtonProperties,
    onClick: (() -> Unit)?,
) = ActionButton(properties = buttonProperties, onClick = onClick)
