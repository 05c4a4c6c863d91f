/*
 * Exposes the app Context and Application through an interface whose companion holds one lateinit
 * instance; it must be assigned before get() or holder.get() is called, or reading it throws.
 */
package app.core2

import android.app.Application
import android.content.Context

interface ContextProvider {

    val context: Context

    val application: Application

    companion object Holder {

        lateinit var instance: ContextProvider

        fun get(): ContextProvider = instance

        /**
         * The holder itself, for callers that read `ContextProvider.holder.get()`.
         */
        val holder: Holder get() = this
    }
}
