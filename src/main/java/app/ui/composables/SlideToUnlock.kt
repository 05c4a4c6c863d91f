/*
 * Draws a slide-to-unlock track whose thumb is dragged between a Start and an End anchor held in
 * an AnchoredDraggableState. The drag progress between those anchors blends each color from
 * startState to endState and picks the icons. The switch is complete at 80% of the slide. Anchors
 * are recomputed from the measured track width. When the settled value becomes End, the thumb is
 * locked and onUnlocked is called.
 */
package app.ui.composables

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt

// The colors reach the end state once 80% of the slide is done.
private fun interpolateTrackColor(fraction: Float, start: Color, end: Color): Color = lerp(start, end, (fraction / 0.8f).coerceIn(0f..1f))
/**
 * Uses the same 80% cut as the colors: at fraction 0.79 the before icon shows, at 0.8 the after
 * one; a null result draws no trailing icon.
 */
private fun selectIconState(fraction: Float, before: TrackState, after: TrackState): TrackIcon? =
    if (fraction < 0.8f) before.trackIcon else after.trackIcon

/**
 * The 2dp padding comes before the background, so the colored disc is 4dp narrower than
 * ActionCircleSize and leaves a ring of track color around it.
 */
@Composable
private fun ActionCircle(@DrawableRes iconRes: Int, color: Color, modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(SlideToUnlockDefaults.ActionCircleSize)
            .padding(2.dp)
            .background(color, CircleShape),
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
        )
    }
}

@Composable
fun SlideToUnlock(
    startState: TrackState,
    trackText: String,
    modifier: Modifier = Modifier,
    endState: TrackState = startState,
    enabled: Boolean = true,
    initialValue: DragValue? = DragValue.Start,
    onUnlocked: (() -> Unit)? = null,
) {
    val density = LocalDensity.current
    val snapAnimationSpec = tween<Float>()
    val decayAnimationSpec = rememberSplineBasedDecay<Float>()
    // A drag released past 80% of the distance between anchors settles at the far anchor; the
    // velocity threshold is 100dp converted to pixels for the current density.
    val positionalThreshold = { distance: Float -> distance * 0.8f }
    val velocityThreshold = { with(density) { 100.dp.toPx() } }
    // Keyed on density, so a density change builds a fresh state; the saver lets the settled value
    // survive recreation.
    val slideBoxDragState = rememberSaveable(
        density,
        saver = AnchoredDraggableState.Saver<DragValue>(snapAnimationSpec, decayAnimationSpec, positionalThreshold, velocityThreshold),
    ) {
        AnchoredDraggableState(
            initialValue = initialValue ?: DragValue.Start,
            positionalThreshold = positionalThreshold,
            velocityThreshold = velocityThreshold,
            snapAnimationSpec = snapAnimationSpec,
            decayAnimationSpec = decayAnimationSpec,
        )
    }

    val fraction = remember(slideBoxDragState) { derivedStateOf { slideBoxDragState.progress(DragValue.Start, DragValue.End) } }
    val actionCircleSizePx = with(density) { SlideToUnlockDefaults.ActionCircleSize.toPx() }
    // Gates dragging; it starts equal to enabled and is re-created whenever enabled changes, which
    // re-arms a thumb locked after unlocking.
    var triggered by remember(enabled) { mutableStateOf(enabled) }
    // Runs whenever the settled value changes, first composition included, so a state restored at
    // End also fires the callback; dragging is disabled before onUnlocked runs.
    LaunchedEffect(slideBoxDragState.currentValue) {
        if (slideBoxDragState.currentValue == DragValue.End) {
            triggered = false
            onUnlocked?.invoke()
        }
    }
    // Example: fraction 0.4 maps to 0.4 / 0.8 = 0.5, halfway between start and end colors; from
    // 0.8 on the end color holds.
    val trackColor by remember(fraction, startState, endState) { derivedStateOf { interpolateTrackColor(fraction.value, startState.trackColor, endState.trackColor) } }
    val trackTextColor by remember(fraction, startState, endState) { derivedStateOf { interpolateTrackColor(fraction.value, startState.trackTextColor, endState.trackTextColor) } }
    val actionCircleBackgroundColor by remember(fraction, startState, endState) { derivedStateOf { interpolateTrackColor(fraction.value, startState.actionCircleBackgroundColor, endState.actionCircleBackgroundColor) } }

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .background(trackColor, CircleShape)
            .onSizeChanged { size ->
                // The action circle ends flush with the right edge of the track.
                val endX = size.width - actionCircleSizePx
                // Anchors are replaced on every size change; a 300px track with a 48px circle puts
                // End at 252px.
                slideBoxDragState.updateAnchors(
                    DraggableAnchors {
                        DragValue.Start at 0f
                        DragValue.End at endX
                    },
                )
            },
    ) {
        // A null initialValue hides the thumb while the track, text and icon still draw; the drag
        // state then starts at Start.
        if (initialValue != null) {
            // The offset lambda reads the drag position at placement time, rounded to whole
            // pixels.
            Box(
                modifier = Modifier
                    .size(SlideToUnlockDefaults.ActionCircleSize)
                    .offset { IntOffset(slideBoxDragState.requireOffset().roundToInt(), 0) }
                    .anchoredDraggable(slideBoxDragState, Orientation.Horizontal, enabled = triggered),
            ) {
                // Same 80% switch point as selectIconState.
                ActionCircle(
                    iconRes = if (fraction.value < 0.8f) startState.actionCircleIconRes else endState.actionCircleIconRes,
                    color = actionCircleBackgroundColor,
                )
            }
        }

        Text(
            text = trackText,
            modifier = Modifier.align(Alignment.Center),
            color = trackTextColor,
            style = MaterialTheme.typography.body1
        )

        // Drawn after the thumb and text, so it paints on top of them where they overlap.
        selectIconState(fraction.value, startState, endState)?.let { currentIcon ->
            Icon(
                painter = painterResource(currentIcon.iconRes),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(horizontal = 16.dp),
                tint = currentIcon.iconColor
            )
        }
    }
}
