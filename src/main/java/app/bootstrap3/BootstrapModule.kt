package app.bootstrap3

interface BootstrapModule {
    fun getMessageProvider(): GetAllProductsAction

    companion object Holder {
        /**
         * lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
         */
        lateinit var instance: BootstrapModule

        /** The installed module, as the view model factories read it. */
        fun get(): BootstrapModule = instance
    }
}
