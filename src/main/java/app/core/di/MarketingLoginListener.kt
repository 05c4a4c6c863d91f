/*
 * Runs a stored callback on login. setAction must be called before onLogin, or the lateinit read
 * throws.
 */
package app.core.di

import lifecycle.LoginHandler

class MarketingLoginListener(): LoginHandler {
    private lateinit var action: () -> Unit
    fun setAction(block: () -> Unit) {
        this.action = block
    }

    override fun onLogin() {
        this.action.invoke()
    }
}
