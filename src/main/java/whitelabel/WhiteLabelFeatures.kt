package whitelabel

import feature.approval.WhiteLabelFeature
import feature.approval.registerFeature

/**
 * Registers the feature; null registers nothing.
 */
fun registerWhiteLabelFeature(feature: WhiteLabelFeature?) = feature.registerFeature()
