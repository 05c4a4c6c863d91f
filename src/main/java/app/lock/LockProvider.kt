package app.lock

interface LockProvider {

    val controller: LockController

    companion object LockControllerHolder {

        /**
         * Must be assigned before first read, or access throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: LockProvider

        fun get(): LockProvider = instance

        /** The holder itself, for callers that read `holder.get()`. */
        val holder get() = this
    }
}
