/*
 * Global holder for an observer source; assign instance before calling get(), or lateinit access
 * throws.
 */
package app.eldezo

import eldezo.EldeZoObserver

interface EldeZoServiceProvider {

    fun getService(): EldeZoObserver

    companion object {
        lateinit var instance: EldeZoServiceProvider

        fun get(): EldeZoServiceProvider = instance
    }

}
