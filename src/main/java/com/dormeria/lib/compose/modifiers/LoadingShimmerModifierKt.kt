package com.dormeria.lib.compose.modifiers

import c2.Color
import c2.Shape
import k0.RoundedCornerShape
import r3.dp
import v1.Modifier
import z1.clip

fun Modifier.loadingShimmer(
    gradientColor: Color,
    shape: Shape = RoundedCornerShape(4.dp),
    predicate: () -> Boolean
): Modifier = clip(shape).then(LoadingShimmerModifierElement(gradientColor, predicate))
