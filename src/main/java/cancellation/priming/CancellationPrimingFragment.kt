/*
 * Shows a message screen built from Bundle arguments and picks between an OK group and an open-app
 * group based on whether a public transport Uri is present. onViewCreated fits insets, logs the
 * optional analytics event, binds the content and wires the three buttons. Dismiss and cancel both
 * end the flow through completeFlow, which either finishes the workflow or pops back. Open-app
 * hands the Uri to an external activity and leaves this screen open.
 */
package cancellation.priming

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.events.Trackable
import analytics.events.DialogueNoVehicleCtaTap
import analytics.events.DialogueNoVehiclePtCancelCtaTap
import analytics.events.DialogueNoVehiclePtOpenAppCtaTap
import app.insets.EdgeToEdgeController
import app.insets.InsetsMode
import app.insets.PaddingTarget
import app.resources.AppResourceIds
import app.text.TextRef
import app.ui.sendAccessibilityFocusEventIfEnabled
import app.ui.BindingFragment
import app.ui.feedback.makeSnackbarWithDefaults
import extensions.setTextResource
import extensions.setVisibleOrGone
import io.FragmentCancellationPrimingBinding
import navigation.NavigatorHolder
import tracking.logEvent

internal class CancellationPrimingFragment : BindingFragment<FragmentCancellationPrimingBinding>() {

    /**
     * The argument is required: the non-null assertion throws if "message" is absent, on first
     * access in bindContent.
     */
    private val messageModel: TextRef by lazy {
        requireArguments().getParcelable<TextRef>("message")!!
    }

    /**
     * When this is null, only the OK group is shown, so the open-app button is never reachable
     * without a Uri.
     */
    private val publicTransportUri: Uri? by lazy {
        requireArguments().getParcelable("public_transport_uri")
    }

    /**
     * Defaults to false, so a missing argument means navigating back rather than ending the
     * workflow.
     */
    private val finishesWorkflow: Boolean by lazy {
        requireArguments().getBoolean("finishes_workflow", false)
    }

    /**
     * The safe cast gives null for a missing or non-Trackable value, and then nothing is logged.
     */
    private val analyticsEvent: Trackable? by lazy {
        requireArguments().getSerializable("analytics_event") as? Trackable
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentCancellationPrimingBinding =
        FragmentCancellationPrimingBinding::inflate

    @Suppress("AvoidNullabilityOverloading")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        EdgeToEdgeController(requireActivity().window).apply {
            fit(view) { createFitConfig(this) }
            updateSystemUiFlags()
        }

        // This runs on every view creation, so the event is logged again if the view is recreated.
        analyticsEvent?.let(::logEvent)

        bindContent()
        setupClickListeners()
        view.sendAccessibilityFocusEventIfEnabled()
    }

    private fun bindContent() {
        binding.messageView.setTextResource(messageModel)
        binding.openAppGroup.setVisibleOrGone(publicTransportUri != null)
        binding.okGroup.setVisibleOrGone(publicTransportUri == null)
    }

    /**
     * The fit target is ignored, and top plus bottom insets are applied in every case.
     */
    private fun createFitConfig(fit: PaddingTarget): InsetsMode =
        InsetsMode.Top.withBottom(InsetsMode.Bottom)

    private fun setupClickListeners() {
        binding.dismissButton.setOnClickListener { onDismissClick(it) }
        binding.cancelButton.setOnClickListener { onCancelClick(it) }
        binding.openAppButton.setOnClickListener { onOpenAppClick(it) }
    }

    private fun onDismissClick(view: View) {
        logEvent(DialogueNoVehicleCtaTap)
        completeFlow()
    }

    private fun onCancelClick(view: View) {
        logEvent(DialogueNoVehiclePtCancelCtaTap)
        completeFlow()
    }

    private fun onOpenAppClick(view: View) {
        logEvent(DialogueNoVehiclePtOpenAppCtaTap)
        // Only a non-null Uri launches anything, though bindContent already hides this button when
        // it is null.
        publicTransportUri?.let { uri ->
            Intent(Intent.ACTION_VIEW).apply {
                data = uri
                try {
                    startActivity(this)
                } catch (ex: ActivityNotFoundException) {
                    makeSnackbarWithDefaults(
                        TextRef.ofResource(AppResourceIds.activityNotFoundMessage),
                        actionText = TextRef.ofResource(AppResourceIds.activityNotFoundAction)
                    )?.show()
                }
            }
        }
    }

    private fun completeFlow() {
        // Both dismiss and cancel end up here, so this one flag decides the exit for both buttons.
        if (finishesWorkflow) {
            NavigatorHolder.from(this).finishWorkflow()
        } else {
            NavigatorHolder.from(this).navigateBack()
        }
    }
}
