/*
 * Keeps one process-wide ApiHolder; reading it before assignment throws.
 */
package app.network3

interface ApiHolder {

    companion object {
        lateinit var api: ApiHolder
    }
}
