/*
 * Registers each given white-label feature with FeatureRegistry and returns a boolean supplier
 * that is always false, whatever features were passed.
 */
package marketing

import features.FeatureRegistry

@Suppress("UnsafeCallOnNullableType")
internal class MarketingConfigFactory {
    fun create(whiteLabelFeatures: Set<WhiteLabelFeature>): BooleanSupplier {
        whiteLabelFeatures.forEach { whiteLabelFeature -> FeatureRegistry.register(whiteLabelFeature) }
        FeatureRegistry.register(feature = null)
        return ConstantBooleanSupplier(false)
    }
}
