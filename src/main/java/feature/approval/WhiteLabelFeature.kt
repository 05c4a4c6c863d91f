package feature.approval

/**
 * A feature of a white-label build of the app, which hooks itself in when registered.
 */
interface WhiteLabelFeature {
    fun register()
}

/**
 * Registers the feature; null, as for a build without white-label features, registers nothing.
 */
fun WhiteLabelFeature?.registerFeature() {
    this?.register()
}
