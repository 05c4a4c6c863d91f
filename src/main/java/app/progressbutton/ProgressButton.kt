/*
 * Draws a fixed-height floating action button with a coloured bar behind its content. The bar
 * starts at the share of progress in total and shrinks linearly to zero width. fraction supplies
 * the starting width, a remembered state holds the target value, and a one-time effect sets that
 * target to 0 to start the animation. When the animation finishes it calls secondaryAction.
 */
package app.progressbutton

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

import androidx.compose.animation.core.LinearEasing

/**
 * modifier has no default. total defaults to progress, so the bar starts full. delay postpones the
 * shrink without changing its duration.
 */
@Composable
fun ProgressButton(
    modifier: Modifier,
    containerColor: Color = Color.Transparent,
    backgroundColor: Color = MaterialTheme.colors.primary,
    contentColor: Color = contentColorFor(backgroundColor),
    disabledContentColor: Color = MaterialTheme.colors.primaryVariant,
    enabled: Boolean = true,
    delay: Duration = Duration.ZERO,
    progress: Duration = 10L.seconds,
    total: Duration = progress,
    onClick: () -> Unit = {},
    secondaryAction: () -> Unit = {},
    content: @Composable () -> Unit
) {
    // The width follows the content's maximum intrinsic width, but the sizeIn below keeps it at
    // least 116dp.
    val buttonModifier = modifier.width(IntrinsicSize.Max)
    // When disabled this returns Unit, so the button's own onClick does nothing. The clickable
    // modifier gets onClick directly and is gated by its enabled flag.
    val clickAction = { if (enabled) onClick() else Unit }
    // Default and pressed elevation are equal, so pressing does not raise the button.
    val elevation = FloatingActionButtonDefaults.elevation(
        defaultElevation = 2.dp,
        pressedElevation = 2.dp
    )
    // The height is fixed at 36dp. containerColor fills the button itself, while backgroundColor
    // only colours the bar.
    FloatingActionButton(
        onClick = clickAction,
        modifier = buttonModifier
            .sizeIn(
                minWidth = 116.dp,
                minHeight = 36.dp,
                maxHeight = 36.dp
            )
            .clickable(
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            ),
        backgroundColor = containerColor,
        contentColor = if (enabled) contentColor else disabledContentColor,
        elevation = elevation
    ) {
        // TopStart alignment anchors the bar to the start edge, so it shrinks towards that edge.
        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier.fillMaxSize()
        ) {
            // remember computes the start value only once, so later changes to progress or total
            // do not reset the bar. For example, progress 5s and total 10s starts the bar at 0.5
            // width, and it takes 10s to reach zero.
            val progressState = remember { mutableStateOf(fraction(progress, total)) }
            // Animates from the start fraction to 0 over total.inWholeMilliseconds ms after delay.inWholeMilliseconds ms, both cut
            // to Int. secondaryAction runs when the animation finishes.
            val progressValue by animateFloatAsState(
                progressState.value,
                animationSpec = tween(
                    durationMillis = total.inWholeMilliseconds.toInt(),
                    delayMillis = delay.inWholeMilliseconds.toInt(),
                    easing = LinearEasing
                ),
                finishedListener = { secondaryAction() }
            )
            // Once shown, the bar shrinks towards zero.
            LaunchedEffect(Unit) { progressState.value = 0f }
            // The width is the animated fraction of the button's width, so 0f gives zero width.
            Box(
                modifier = Modifier.fillMaxWidth(progressValue).fillMaxHeight()
                    .background(backgroundColor)
            )
            // Content is drawn after the bar, so it sits on top of it.
            content()
        }
    }
}

// Share of [progress] in [total], used as the starting width of the progress bar.
fun fraction(progress: Duration, total: Duration): Float = computeFraction(progress, total)
/**
 * The ratio is progress over total, and the multiply and divide by 100 cancel. With the defaults
 * total equals progress, so the bar starts full at 1f; a zero total gives 0f.
 */
private fun computeFraction(progress: Duration, total: Duration): Float =
    if (total.inWholeMilliseconds == 0L) 0f
    else 100f * progress.inWholeMilliseconds / total.inWholeMilliseconds / 100f
