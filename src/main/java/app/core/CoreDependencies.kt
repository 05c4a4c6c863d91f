package app.core

import app.module.AppModule

/**
 * The app-wide objects the booking component reads beside its network and payment components: the
 * referral queries and the prompt-shown flag of the passenger options screen.
 */
interface CoreDependencies : AppModule {

    companion object {
        /**
         * Must be assigned before first read; lateinit throws UninitializedPropertyAccessException
         * otherwise.
         */
        lateinit var instance: CoreDependencies

        fun get(): CoreDependencies = instance
    }
}
