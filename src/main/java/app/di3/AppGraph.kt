package app.di3

import app.userprofile.UserProfileRepository2

interface AppGraph {
    fun getNotifications(): UserProfileRepository2

    /**
     * Run on each resume of the main activity.
     */
    fun getStopTask(): () -> Unit

    companion object GraphHolder {

        /**
         * Must be assigned before any read; an earlier read throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance : AppGraph

        fun get(): AppGraph = instance

        fun getAppComponent(): AppGraph = instance

        /** The holder itself, for callers that read `holder.get()`. */
        val holder get() = this
    }
}
