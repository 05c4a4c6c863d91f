/*
 * Shows the concessionary fare screen and lets the user email support to apply. onViewCreated fits
 * the toolbar and content to the system insets and then wires the contact button. A tap logs an
 * event and opens an email draft to the support address. If no app can handle the email, it logs a
 * warning and shows a snackbar instead.
 */
package support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import analytics.events.MenuAccountConcessionApplyCtaTap
import app.insets.EdgeToEdgeController
import app.insets.InsetsMode
import app.res.ids.StringIds
import app.resources.AppResourceIds
import app.text.TextRef
import app.ui.BindingFragment
import app.ui.sendEmailFromFragment
import com.dormeria.feature.user.account.databinding.FragmentConcessionaryFareBinding
import logging.LogLevel
import logging.Logger
import tracking.logEvent

internal class ConcessionaryFareFragment : BindingFragment<FragmentConcessionaryFareBinding>() {
    /**
     * Read on the first tap, not at creation. The fragment needs a "support_email" string
     * argument, as ConcessionaryFareScreen supplies, or the non-null assertion throws.
     */
    private val supportEmail by lazy { requireArguments().getString("support_email")!! }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentConcessionaryFareBinding =
        BindingInflater.instance

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The top inset goes to the app bar and the bottom inset to the root view, so content
        // clears both system bars. Flags are updated after both fits are set.
        val edgeToEdge = EdgeToEdgeController(requireActivity().window)
        edgeToEdge.fit(binding.toolbarWrapper.appBarLayout) { InsetsMode.Top }
        edgeToEdge.fit(view) { InsetsMode.Bottom }
        edgeToEdge.updateSystemUiFlags()
        setupContactButton()
    }

    override fun createToolbar(): Toolbar = binding.toolbarWrapper.toolbarContainer.toolbar.apply {
        title = getString(StringIds.hintEmail)
    }

    private fun setupContactButton() {
        // Subject and body are resolved once when the button is wired, not on each tap.
        val subject = resources.getString(StringIds.actionNext)
        val body = resources.getString(StringIds.hintPassword)
        binding.contactButton.setOnClickListener {
            // Logged before the email attempt, so it counts taps even when no email client is
            // installed.
            logEvent(MenuAccountConcessionApplyCtaTap.INSTANCE)
            sendEmailFromFragment(
                to = TextRef.ofString(supportEmail),
                subject = TextRef.ofString(subject),
                body = TextRef.ofString(body),
                header = TextRef.EMPTY,
                onActivityNotFoundException = { exception ->
                    if (Logger.isLoggable(LogLevel.WARN)) {
                        // The warning is written only when WARN logging is enabled, but the
                        // snackbar below shows either way.
                        Logger.warn(this, "No email client installed", exception)
                    }
                    showSnackbar(
                        text = TextRef.ofResource(AppResourceIds.noEmailClientMessage),
                        actionText = TextRef.ofResource(AppResourceIds.snackbarAction)
                    )
                }
            )
        }
    }

    /**
     * Only delegates to the generated inflate. The single companion instance serves as
     * bindingInflater.
     */
    private class BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentConcessionaryFareBinding {
        override fun invoke(
            layoutInflater: LayoutInflater,
            container: ViewGroup?,
            attachToParent: Boolean
        ): FragmentConcessionaryFareBinding {
            return FragmentConcessionaryFareBinding.inflate(layoutInflater, container, attachToParent)
        }
        companion object {
            val instance = BindingInflater()
        }
    }
}
