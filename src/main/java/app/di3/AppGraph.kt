package app.di3

import app.userprofile.UserProfileRepository2

interface AppGraph {
    fun getNotifications(): UserProfileRepository2

    companion object GraphHolder {

        /**
         * Must be assigned before any read; an earlier read throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance : AppGraph
    }
}
