package app.core.di

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Kotlin copy of FlowSource.java (the build compiles this one): MarketingStartup implements the
 * flow as a property, which the Java getter can't take.
 */
interface FlowSource {
    val flow: Flow<Any?>

    /**
     * The ids of the message center messages to open, as flow emits them.
     */
    fun stream(): Flow<String> = flow.filterIsInstance<String>()
}
