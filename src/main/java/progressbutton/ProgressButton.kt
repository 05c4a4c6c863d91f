package progressbutton

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.theme.getThemeColors
import kotlinx.coroutines.delay
import kotlin.time.Duration

/**
 * A pill button with a countdown: after startDelay a progressColor bar fills it over the rest of
 * the countdown. The countdown lasts duration in all, of which restDuration is left, so a countdown
 * resumed later starts partly filled. Once the bar is full the time is up: the button turns to its
 * disabled colours and takes no more clicks.
 */
@Composable
fun progressButton(
    button: @Composable () -> Unit,
    onClick: () -> Unit,
    backgroundColor: Color,
    backgroundColorDisabled: Color,
    progressColor: Color,
    disabledTextColor: Color,
    startDelay: Duration,
    duration: Duration,
    restDuration: Duration,
    modifier: Modifier = Modifier,
) {
    // The share of the countdown already gone, e.g. 10s in all with 4s left starts at 0.6.
    val elapsed = if (duration.isPositive()) (1f - (restDuration / duration).toFloat()).coerceIn(0f, 1f) else 1f
    val progress = remember(startDelay, duration, restDuration) { Animatable(elapsed) }
    LaunchedEffect(progress) {
        delay(startDelay)
        progress.animateTo(
            targetValue = 1f,
            animationSpec = tween(restDuration.inWholeMilliseconds.toInt(), easing = LinearEasing)
        )
    }
    val enabled = progress.value < 1f
    Box(
        modifier = modifier
            .heightIn(min = 48.dp)
            .clip(RoundedCornerShape(50))
            .background(if (enabled) backgroundColor else backgroundColorDisabled)
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        if (enabled) {
            Box(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxHeight()
                    .fillMaxWidth(progress.value)
                    .background(progressColor)
            )
        }
        CompositionLocalProvider(
            LocalContentColor provides if (enabled) getThemeColors().buttonContent else disabledTextColor
        ) {
            button()
        }
    }
}
