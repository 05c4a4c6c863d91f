@file:JvmName("RideModuleKt")

package app.screen

import app.net.AppComponent

/**
 * Creates [ScreenComponent] with dependency injection.
 */
fun createRideComponent(): PresenterProvider =
    ScreenComponent.builder()
        .setDependencies(AppComponent.get())
        .build()
