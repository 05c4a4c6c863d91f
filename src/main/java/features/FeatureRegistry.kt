package features

import feature.approval.WhiteLabelFeature
import feature.approval.registerFeature

/**
 * Registers white-label features; null registers nothing.
 */
object FeatureRegistry {
    fun register(feature: WhiteLabelFeature?) = feature.registerFeature()
}
