package app.shared

import app.payment6.FormatMoneyAction
import app.user.DeletePreferencesAction
import app.user.LogoutUserAction

/**
 * Actions several screens' components share: money formatting, clearing the stored preferences and
 * logging out.
 */
interface SharedComponent {
    val formatMoneyAction: FormatMoneyAction

    val deletePreferencesAction: DeletePreferencesAction

    val logoutUserAction: LogoutUserAction

    companion object {
        /**
         * Must be assigned before first read, otherwise access throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: SharedComponent

        fun get(): SharedComponent = instance

        fun instance(): SharedComponent = instance
    }
}
