package tipping

import app.text.TextRef
import paymentbox.ui.ButtonProperties

/**
 * [ButtonProperties.Custom] under the tipping dialog's argument names: isEnabled tells on each
 * composition whether the button is enabled, label is its text.
 */
internal fun ButtonProperties.Companion.Custom(isEnabled: () -> Boolean, label: TextRef): ButtonProperties =
    ButtonProperties.RoundedButton(isEnabled = isEnabled, text = label)
