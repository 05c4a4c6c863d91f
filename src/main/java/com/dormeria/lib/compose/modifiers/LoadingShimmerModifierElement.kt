/*
 * Describes the shimmer modifier to Compose. equals decides whether Compose keeps the node and
 * calls update with the new color and predicate. The predicate is compared by reference, so a new
 * lambda instance always compares unequal and causes update to run.
 */
package com.dormeria.lib.compose.modifiers

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ModifierNodeElement

internal class LoadingShimmerModifierElement(
    private val gradientColor: Color,
    private val predicate: () -> Boolean
) : ModifierNodeElement<LoadingShimmerModifierNode>() {

    override fun create() = LoadingShimmerModifierNode(gradientColor, predicate)

    override fun update(node: LoadingShimmerModifierNode) {
        node.gradientColor = gradientColor
        node.predicate = predicate
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadingShimmerModifierElement) return false

        if (gradientColor != other.gradientColor) return false
        if (predicate != other.predicate) return false

        return true
    }

    override fun hashCode(): Int {
        // Must agree with equals, combining the color hash and the predicate's identity-based hash
        // with the usual 31 multiplier.
        var result = gradientColor.hashCode()
        result = 31 * result + predicate.hashCode()
        return result
    }

    override fun toString(): String =
        "LoadingShimmerModifierElement(gradientColor=$gradientColor, predicate=$predicate)"
}
