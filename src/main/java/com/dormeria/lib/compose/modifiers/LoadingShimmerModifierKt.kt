/*
 * Clips to the shape (rounded 4 dp corners by default) before adding the shimmer, so the shimmer
 * is drawn inside that outline; predicate decides when it shows.
 */
package com.dormeria.lib.compose.modifiers

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

fun Modifier.loadingShimmer(
    gradientColor: Color,
    shape: Shape = RoundedCornerShape(4.dp),
    predicate: () -> Boolean
): Modifier = clip(shape).then(LoadingShimmerModifierElement(gradientColor, predicate))
