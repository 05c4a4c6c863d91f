package app.bootstrap3

interface BootstrapModule {
    fun getMessageProvider(): GetAllProductsAction

    companion object Holder {
        /**
         * lateinit, so reading it before assignment throws UninitializedPropertyAccessException.
         */
        lateinit var instance: BootstrapModule
    }
}
