package app.features

import feature.approval.WhiteLabelFeature
import feature.approval.registerFeature

/**
 * Hooks white-label features in before the marketing configuration is built; null hooks in
 * nothing.
 */
object FeatureValidator {
    fun validate(feature: WhiteLabelFeature?) = feature.registerFeature()
}
