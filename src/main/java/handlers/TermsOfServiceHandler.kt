package handlers

import androidx.fragment.app.FragmentManager
import clientinfo.NewTermsDialog

/**
 * What the activity does when new terms of service wait for the user's consent. Enabled: the
 * screen shown overrides it and nothing is shown. Disabled: the new terms dialog opens.
 */
sealed class TermsOfServiceHandler {

    abstract fun show(fragmentManager: FragmentManager)

    data object Enabled : TermsOfServiceHandler() {
        override fun show(fragmentManager: FragmentManager) {
            // The screen shown takes care of the terms.
        }
    }

    data object Disabled : TermsOfServiceHandler() {
        private const val TAG = "new_terms"

        /**
         * A dialog already open stays the only one (added at once, so a second error right after finds it).
         */
        override fun show(fragmentManager: FragmentManager) {
            if (fragmentManager.findFragmentByTag(TAG) == null) {
                NewTermsDialog.create().showNow(fragmentManager, TAG)
            }
        }
    }
}
