/*
 * Exposes Resources via a lateinit companion instance that must be assigned before it is read.
 */
package app.core2

import android.content.res.Resources

interface ResourcesProvider {

    val resources: Resources

    companion object Holder {

        lateinit var instance: ResourcesProvider
    }
}
