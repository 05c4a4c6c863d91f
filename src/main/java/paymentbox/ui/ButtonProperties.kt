package paymentbox.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.text.TextRef
import kotlin.time.Duration

/**
 * Sealed, so the when in ActionButton covers every variant without an else branch.
 */
sealed interface ButtonProperties {
    /**
     * isEnabled is invoked on each composition instead of being stored as a fixed value.
     */
    data class RoundedButton(
        val isEnabled: () -> Boolean,
        val modifier: Modifier = Modifier.padding(vertical = 8.dp),
        val text: TextRef = TextRef.ofResource(R.string.common_action_cancel)
    ) : ButtonProperties

    /**
     * Every timing value is handed unchanged to CountdownButton.
     */
    data class ProgressButton(
        val startDelay: Duration,
        val duration: Duration,
        val restDuration: Duration,
        val text: TextRef,
        val modifier: Modifier = Modifier.padding(vertical = 8.dp)
    ) : ButtonProperties

    companion object {
        /**
         * A rounded button with its own text; icon tells on each composition whether it is enabled.
         */
        fun Custom(icon: () -> Boolean, text: TextRef): ButtonProperties = RoundedButton(isEnabled = icon, text = text)

        /**
         * A counting-down button: total is the whole run, warning the rest phase, urgent the delay.
         */
        fun Countdown(total: Duration, warning: Duration, urgent: Duration, text: TextRef): ButtonProperties =
            ProgressButton(startDelay = urgent, duration = total, restDuration = warning, text = text)

        /** The rounded button under the name the credits screen builds it by. */
        fun RoundedButtonProperties(isEnabled: () -> Boolean, modifier: Modifier): ButtonProperties =
            RoundedButton(isEnabled = isEnabled, modifier = modifier)
    }
}
