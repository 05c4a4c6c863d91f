package app.net

/**
 * Hands the feature factories the app's network component.
 */
object FeatureBridge {
    val appComponent: AppComponent
        get() = AppComponent.get()
}
