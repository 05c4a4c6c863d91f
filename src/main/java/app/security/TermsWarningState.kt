/*
 * Decides whether an activity may show the new terms dialog. Enabled creates NewTermsDialog and
 * shows it on the given fragment manager under the tag "new-tos", while Disabled shows nothing and
 * only logs a warning when warn logging is on.
 */
package app.security

import androidx.fragment.app.FragmentManager
import clientinfo.NewTermsDialog
import logging.LogLevel
import logging.Logger

sealed class TermsWarningState {
    abstract fun show(supportFragmentManager: FragmentManager)

    data object Disabled : TermsWarningState() {
        override fun show(supportFragmentManager: FragmentManager) {
            if (Logger.isEnabled(LogLevel.WARN)) {
                Logger.warn(
                    this,
                    "Attempted to show a Terms of Service Warning on an activity where " +
                        "Terms of Service Warnings are disabled",
                    null
                )
            }
        }
    }

    data object Enabled : TermsWarningState() {
        override fun show(supportFragmentManager: FragmentManager) {
            NewTermsDialog.create().show(supportFragmentManager, "new-tos")
        }
    }
}
