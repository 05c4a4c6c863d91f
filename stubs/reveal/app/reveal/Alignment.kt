// Stands in for the outside reveal (coach-mark) library's placement function (AlignmentKt), which AlignmentLambda calls.
package app.reveal

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * The placement AlignmentLambda runs: [placeable] goes at [origin] (an IntOffset's packed x and y),
 * moved along x by [alignment] within the width of [layoutCoordinates]; placeRelative mirrors it
 * for right-to-left layouts. Gives Unit as an object, since the lambda hands it on as its value.
 */
fun alignPlaceable(
    placeable: Placeable,
    density: Density,
    alignment: Alignment.Horizontal,
    layoutCoordinates: LayoutCoordinates,
    measurer: RevealMeasurer,
    origin: Long,
    scope: Placeable.PlacementScope,
): Unit? {
    val x = alignment.align(placeable.width, layoutCoordinates.size.width, LayoutDirection.Ltr)
    with(scope) {
        placeable.placeRelative((origin shr 32).toInt() + x, origin.toInt())
    }
    return Unit
}
