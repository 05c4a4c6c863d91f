/*
 * Draws map tracks as polylines that grow along their points over time, one track after another.
 * drawTracks passes the list to the sequential drawer, which keeps the index of the track now
 * animating, draws earlier tracks in full and skips later ones. The animating track's line is cut
 * at an interpolated point driven by a tweened fraction. When the tween ends, its finish callback
 * advances the index, and the next recomposition animates the following track.
 */
package ride.creation.composables

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import app.map.MapTrack
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.Polyline
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.PatternItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay

@Composable
private fun drawAnimatedPolyline(
    points: ImmutableList<LatLng>,
    color: Color,
    pattern: ImmutableList<PatternItem>? = null,
    animationDurationMs: Int = 1000,
    onAnimationFinished: () -> Unit = {}
) {
    // Target value for the tween: the effect below resets it to 0 and then sets it to 1, so each
    // new points list replays the growth.
    var animationFraction by remember { mutableFloatStateOf(0f) }

    val animatedFraction by animateFloatAsState(
        targetValue = animationFraction,
        animationSpec = tween(durationMillis = animationDurationMs),
        finishedListener = {
            onAnimationFinished()
        }
    )

    // Keeps the points reached so far plus one interpolated point. For example, with 5 points and
    // fraction 0.6, progress is 2.4 and the segment is 2, so points 0 to 2 are kept and a point
    // 40% of the way from point 2 to point 3 is added.
    val animatedPoints = remember(points, animatedFraction) {
        // With fewer than two points there is no segment to interpolate, so the list is drawn as
        // given.
        if (points.size < 2) return@remember points.toMutableList()
        val totalSegments = points.size - 1
        val progress = totalSegments * animatedFraction
        // Capping at size minus 2 keeps segmentIndex + 1 in range when the fraction reaches 1. In
        // that case the intermediate fraction is 1, so the added point equals the last point.
        val segmentIndex = progress.toInt().coerceAtMost(points.size - 2)
        val intermediateFraction = progress - segmentIndex

        val result = points.subList(0, segmentIndex + 1).toMutableList()
        if (segmentIndex < points.size - 1) {
            val start = points[segmentIndex]
            val end = points[segmentIndex + 1]

            val intermediatePoint = LatLng(
                start.latitude + (end.latitude - start.latitude) * intermediateFraction,
                start.longitude + (end.longitude - start.longitude) * intermediateFraction
            )
            result.add(intermediatePoint)
        }
        result
    }

    // The delay gives recomposition a chance to observe the reset to 0 before the target moves
    // back to 1.
    LaunchedEffect(points) {
        animationFraction = 0f
        delay(50)
        animationFraction = 1f
    }

    if (animatedPoints.isNotEmpty()) {
        Polyline(
            points = animatedPoints,
            color = color,
            pattern = pattern
        )
    }
}

@Composable
private fun drawSequentiallyAnimatedTracks(tracks: ImmutableList<MapTrack>) {
    // Animate tracks one at a time.
    var activeTrackIndex by remember(tracks) { mutableIntStateOf(0) }
    tracks.forEachIndexed { index, track ->
        if (index == activeTrackIndex) {
            drawAnimatedPolyline(
                points = track.points.toImmutableList(),
                color = colorResource(track.color),
                pattern = if (track.isDottedTrack) persistentListOf(Dot(), Gap(6f)) else null,
                onAnimationFinished = {
                    if (activeTrackIndex < tracks.size - 1) {
                        activeTrackIndex++
                    }
                }
            )
        } else if (index < activeTrackIndex) {
            // Past tracks are already fully drawn
            Polyline(
                points = track.points.toImmutableList(),
                color = colorResource(track.color),
                pattern = if (track.isDottedTrack) persistentListOf(Dot(), Gap(6f)) else null
            )
        }
        // Future tracks (index > activeTrackIndex) are not rendered yet
    }
}

@Composable
fun drawTracks(tracks: ImmutableList<MapTrack>) {
    drawSequentiallyAnimatedTracks(tracks)
}
