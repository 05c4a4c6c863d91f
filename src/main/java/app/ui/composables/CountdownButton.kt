/*
 * Wraps progressButton with a centred text label, passing the caller's colours, click handler,
 * start delay, duration and rest duration through unchanged. It keeps no state of its own, so any
 * timing behaviour comes from progressButton.
 */
package app.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.getThemeColors
import kotlin.time.Duration
import progressbutton.progressButton

/**
 * The three colour defaults are read from getThemeColors() each time the function is called
 * without them, so they follow the current theme.
 */
@Composable
fun CountdownButton(
    text: String,
    backgroundColorButton: Color,
    duration: Duration,
    startDelay: Duration,
    restDuration: Duration,
    modifier: Modifier = Modifier,
    backgroundColorDisabled: Color = getThemeColors().disabledBackground,
    onClick: () -> Unit = {},
    progressColor: Color = getThemeColors().progress,
    disabledTextColor: Color = getThemeColors().buttonContentDisabled,
) {
    progressButton(
        modifier = modifier,
        button = {
            Box(
                modifier = Modifier
                    .padding(start = 26.dp, end = 26.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Text(text = text)
            }
        },
        onClick = onClick,
        backgroundColor = backgroundColorButton,
        backgroundColorDisabled = backgroundColorDisabled,
        progressColor = progressColor,
        disabledTextColor = disabledTextColor,
        startDelay = startDelay,
        duration = duration,
        restDuration = restDuration
    )
}
