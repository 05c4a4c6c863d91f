package app.eldezo

interface EldeZoServiceProvider {

    fun getService(): EldeZoObserver

    companion object {
        /**
         * Must be assigned before first read, or lateinit access throws.
         */
        lateinit var instance: EldeZoServiceProvider
    }

}
