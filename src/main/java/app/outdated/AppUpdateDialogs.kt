/*
 * Tells the user that the installed app is too old and drives an in-app update through Play Core.
 * showAppVersionOutdated logs an event, creates an update manager and branches on the kind of
 * PotentialAppUpdate. A minimum-version case first asks the Play Store for update info, then
 * either starts an immediate update or falls back to a generic blocking dialog. A staleness case
 * starts the update flow directly and listens for install progress, so that it can offer to
 * complete a downloaded update through a snackbar. Both buttons of the fallback dialog finish the
 * activity.
 */
package app.outdated

import android.app.Activity
import android.text.Html
import android.text.method.LinkMovementMethod
import android.widget.TextView
import analytics.events.DialogUpdateScreen
import app.design.ColorRes
import logging.Logger
import app.resources.AppResourceIds
import app.text.TextRef
import app.ui.sendEmail
import app.ui.feedback.makeSnackbarWithDefaults
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import tracking.logEvent

/**
 * The snackbar's action runs onDismiss, and the staleness path passes a call to completeUpdate
 * there, so the install only finishes when the user taps it.
 */
fun showInfoDialog(activity: Activity, onDismiss: () -> Unit) {
    activity.makeSnackbarWithDefaults(
        message = TextRef.ofResource(UpdateDialogStrings.updateDownloadedMessage),
        actionText = TextRef.ofResource(UpdateDialogStrings.completeUpdateAction),
        onAction = onDismiss
    ).show()
}

private fun showGenericUpdateDialog(
    activity: Activity,
    minVersion: String,
    supportEmail: String?
) {
    // The minimum version is formatted into the string resource, and the result is parsed as HTML
    // so that links in it can be rendered.
    val message = activity.getString(UpdateDialogStrings.outdatedMessage, minVersion)
    val dialogBuilder = MaterialAlertDialogBuilder(activity)
        .setTitle(UpdateDialogStrings.outdatedTitle)
        .setMessage(Html.fromHtml(message, 0))
        .setCancelable(false)
    // The email button is only added when a support address is known; with null, the dialog has
    // just the close button.
    if (supportEmail != null) {
        val subject = TextRef.ofResource(UpdateDialogStrings.supportEmailSubject, minVersion)
        dialogBuilder.setNegativeButton(AppResourceIds.emailButtonText) { _, _ ->
            openAppStore(activity, supportEmail, subject)
        }
    }
    val alertDialog = dialogBuilder.setPositiveButton(AppResourceIds.closeButtonText) { _, _ ->
        activity.finish()
    }.create()
    alertDialog.show()

    // The message view can only be found after show(). Giving it LinkMovementMethod makes the HTML
    // links in the text tappable, and a null result just leaves the links unstyled.
    val supportEmailTextView = alertDialog.findViewById<TextView>(android.R.id.message)
    if (supportEmailTextView != null) {
        supportEmailTextView.movementMethod = LinkMovementMethod.getInstance()
        supportEmailTextView.setLinkTextColor(supportEmailTextView.context.getColor(ColorRes.linkColor))
    }
}

/**
 * Opens an email to the support address with the given subject and an empty body and chooser
 * title, and finishes the activity both in the completion lambda and right after sendEmail
 * returns.
 */
private fun openAppStore(activity: Activity, supportEmail: String, subject: TextRef) {
    activity.sendEmail(
        emailAddress = TextRef.ofString(supportEmail),
        subject = subject,
        body = TextRef.EMPTY,
        chooserTitle = TextRef.EMPTY
    ) {
        activity.finish()
    }
    activity.finish()
}

fun showAppVersionOutdated(
    activity: Activity,
    potentialAppUpdate: PotentialAppUpdate,
    supportEmail: String?
) {
    // The event is logged once per call, before either branch runs.
    logEvent(DialogUpdateScreen)

    // A new manager is made on each call, and the staleness listener below is registered on this
    // same instance.
    val appUpdateManager = AppUpdateManagerFactory.create(activity)
    when (potentialAppUpdate) {
        is PotentialAppUpdate.ByOutdatedAppVersion -> checkPlayStoreAvailability(
            appUpdateManager = appUpdateManager,
            activity = activity,
            potentialAppUpdate = potentialAppUpdate,
            supportEmail = supportEmail
        )

        is PotentialAppUpdate.ByVersionStalenessCheck -> {
            // The listener removes itself on DOWNLOADED, FAILED, CANCELED or INSTALLED; in any
            // other state, such as an ongoing download, it stays registered.
            appUpdateManager.registerListener(object : InstallStateUpdatedListener {
                override fun onStateUpdate(state: InstallState) {
                    if (state.installStatus() == InstallStatus.DOWNLOADED) {
                        appUpdateManager.unregisterListener(this)
                        showInfoDialog(activity) { appUpdateManager.completeUpdate() }
                    } else if (state.installStatus() == InstallStatus.FAILED ||
                        state.installStatus() == InstallStatus.CANCELED ||
                        state.installStatus() == InstallStatus.INSTALLED
                    ) {
                        appUpdateManager.unregisterListener(this)
                    }
                }
            })
            // The update type comes from FetchMode.code, so Flexible gives 0 and any other mode
            // gives 1. The same request code is used here and in the immediate flow below.
            appUpdateManager.startUpdateFlowForResult(
                potentialAppUpdate.appUpdateInfo,
                activity,
                AppUpdateOptions.newBuilder(potentialAppUpdate.type.code)
                    .setAllowAssetPackDeletion(true)
                    .build(),
                9292828
            )
        }
    }
}

private fun checkPlayStoreAvailability(
    appUpdateManager: AppUpdateManager,
    activity: Activity,
    potentialAppUpdate: PotentialAppUpdate.ByOutdatedAppVersion,
    supportEmail: String?
) {
    // The version is read once, so that every async callback below builds the fallback dialog with
    // the same value.
    val minVersion = potentialAppUpdate.minVersion
    // Fetching the update info is asynchronous; the success listener or the failure listener runs
    // later, not during this call.
    appUpdateManager.appUpdateInfo
        .addOnSuccessListener { appUpdateInfo ->
            when (appUpdateInfo.updateAvailability()) {
                // The Play Store has nothing newer to offer, so the user only gets the generic
                // dialog with the required version.
                UpdateAvailability.UPDATE_NOT_AVAILABLE -> {
                    Logger.error(
                        "AppVersionOutdated",
                        "No update in the Play Store available. Rollback forced update or publish (new) app in Play Store! Show generic Dialog now."
                    )
                    showGenericUpdateDialog(activity, minVersion, supportEmail)
                }

                // A new update and a developer-triggered update that is already running both go to
                // an immediate update, whatever fetch mode the staleness check would pick.
                UpdateAvailability.UPDATE_AVAILABLE,
                UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    activity,
                    AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE)
                        .setAllowAssetPackDeletion(true)
                        .build(),
                    9292828
                )

                // Unknown availability is treated like a failed fetch and falls back to the
                // generic dialog.
                UpdateAvailability.UNKNOWN -> {
                    Logger.error(
                        "AppVersionOutdated",
                        "Can't fetch UpdateAvailability information. Show generic Dialog now."
                    )
                    showGenericUpdateDialog(activity, minVersion, supportEmail)
                }
            }
        }
        .addOnFailureListener {
            // If the update info can't be fetched, the exception is logged and the same fallback
            // dialog is shown.
            Logger.error(
                "AppVersionOutdated",
                "Can't fetch update info via UpdateManager. Show generic Dialog now.",
                it
            )
            showGenericUpdateDialog(activity, minVersion, supportEmail)
        }
}
