/*
 * Reads device settings to choose a connection error message, then shows a dialog whose buttons
 * run a retry block. The negative button also opens the internet connectivity panel, and all three
 * panel openers fire the same intent.
 */
package app.connection

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import app.coroutine.MessageBlock
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.resources.AppResourceIds

fun Context.isAirplaneModeOn(): Boolean {
    return Settings.System.getInt(
        contentResolver,
        "airplane_mode_on",
        0
    ) != 0
}

fun Context.isWifiOff(): Boolean {
    // A missing setting reads as 0, which is not 1, so Wi-Fi counts as off by default.
    return Settings.System.getInt(
        contentResolver,
        "wifi_on",
        0
    ) != 1
}

fun Context.openConnectivityFromWifi(): Boolean {
    return openConnectivityFromData(this)
}

fun Context.openConnectivityFromAirplane(): Boolean {
    return openConnectivityFromData(this)
}

fun Context.openConnectivitySettings(): Boolean {
    return openConnectivityFromData(this)
}

private fun openConnectivityFromData(context: Context): Boolean {
    val intent = Intent("android.settings.panel.action.INTERNET_CONNECTIVITY")
    // The result is always true once startActivity returns.
    context.startActivity(intent)
    return true
}

private fun setButtonClick(dialog: AlertDialog, buttonId: Int, action: MessageBlock) {
    dialog.getButton(buttonId).setOnClickListener { _ ->
        action.invoke()
    }
}

private fun buildDialog(
    context: Context,
    messageResId: Int,
    retryBlock: MessageBlock,
    notifyBlock: (Context) -> Unit
): AlertDialog {
    // Buttons get null listeners here and their real ones after show(), because getButton only
    // finds them once the dialog is shown. The replaced listeners keep the dialog open after a
    // click, and setCancelable(false) blocks back and outside taps, so only an explicit dismiss
    // closes it.
    val dialog = AlertDialogBuilder(context)
        .setTitle(AppResourceIds.connectionErrorTitle)
        .setMessage(messageResId)
        .setPositiveButton(AppResourceIds.retryButton, null)
        .setNegativeButton(AppResourceIds.settingsButton, null)
        .setCancelable(false)
        .show()
    setButtonClick(dialog, DialogInterface.BUTTON_POSITIVE, retryBlock)
    // The negative button retries and also opens the connectivity settings
    setButtonClick(dialog, DialogInterface.BUTTON_NEGATIVE) {
        retryBlock.invoke()
        notifyBlock(context)
    }
    return dialog
}

fun Context.showConnectionDialog(retryBlock: MessageBlock): AlertDialog {
    // Airplane mode is checked first, so with airplane mode on and Wi-Fi off the airplane message
    // is shown.
    return when {
        isAirplaneModeOn() -> buildDialog(
            this,
            AppResourceIds.airplaneModeMessage,
            retryBlock
        ) { it.openConnectivityFromWifi() }

        isWifiOff() -> buildDialog(
            this,
            AppResourceIds.wifiOffMessage,
            retryBlock
        ) { it.openConnectivityFromAirplane() }

        else -> buildDialog(
            this,
            AppResourceIds.noConnectionMessage,
            retryBlock
        ) { it.openConnectivitySettings() }
    }
}
