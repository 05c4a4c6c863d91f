/*
 * Renders the door-unlock header for a ride. It picks one of four slide-track looks from the
 * RideUnlockState, then shows an optional tappable description and a divider. Tapping the
 * description sets a local flag, and the help dialog appears only while that flag is set and the
 * state is Unlocked with a non-empty phone number. The dialog's call button goes through
 * dialPhoneNumber, which logs AutonomousHelpCtaTap and opens the system dialer. State comes in
 * only as the parameter, and the only event sent out is unlockDoorEvent, fired when the user
 * finishes the slide in the SlideToUnlock state.
 */
package ride.status.composables

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.di5.RideUnlockState
import app.ride.view.R
import app.theme.getThemeColors
import app.ui.composables.TrackIcon
import app.ui.composables.TrackState
import app.ui.composables.SlideToUnlock
import app.ui.composables.DragValue
import analytics.events.AutonomousHelpCtaTap
import tracking.logEvent

@Composable
fun RideStatusUnlockDoorHeaderContent(
    unlockDoorHeaderContent: RideUnlockState,
    modifier: Modifier = Modifier,
    unlockDoorEvent: () -> Unit,
) {
    val context = LocalContext.current
    // Held with remember, so it lasts across recompositions but not across configuration changes.
    // The description tap sets it to true and only onDismiss sets it back; a change of state does
    // not reset it.
    val dialogVisible = remember { mutableStateOf(false) }

    // Show dialog only for Unlocked state when visible
    if (dialogVisible.value && unlockDoorHeaderContent is RideUnlockState.Unlocked && !unlockDoorHeaderContent.phoneNumber.isNullOrEmpty()) {
        // The isNullOrEmpty check smart-casts phoneNumber to String both here and inside the
        // onCall lambda, because unlockDoorHeaderContent is an unchanging parameter.
        ContactHelpServiceDialog(
            modifier = Modifier.padding(16.dp),
            phoneNumber = unlockDoorHeaderContent.phoneNumber,
            onCall = { dialPhoneNumber(context, unlockDoorHeaderContent.phoneNumber) },
            onDismiss = { dialogVisible.value = false },
        )
    }

    Column(
        modifier =
        modifier
            .background(getThemeColors().surface)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Each state maps to one slide track. Only SlideToUnlock takes input and forwards
        // completion as unlockDoorEvent; the other three pass enabled = false.
        when (unlockDoorHeaderContent) {
            RideUnlockState.NotArrived -> NotArrivedContent()

            RideUnlockState.SlideToUnlock -> SlideToUnlockContent(
                onUnlock = unlockDoorEvent,
            )

            RideUnlockState.UnlockInProgress -> UnlockInProgressContent()

            is RideUnlockState.Unlocked -> UnlockedContent()
        }

        val haveDescription = unlockDoorHeaderContent.description != null
        // The inner let is still needed because description is nullable. If it becomes null while
        // the exit animation runs, the content draws nothing.
        AnimatedVisibility(visible = haveDescription) {
            // The tap is allowed whenever isEnabled is true, in any state. Outside Unlocked with a
            // phone number, it only sets dialogVisible and shows nothing.
            unlockDoorHeaderContent.description?.let { description ->
                Text(
                    modifier =
                    Modifier
                        .padding(vertical = 8.dp)
                        .clickable(
                            enabled = unlockDoorHeaderContent.isEnabled,
                            onClick = {
                                dialogVisible.value = true
                            },
                        ),
                    text = stringResource(id = description),
                    color = getThemeColors().linkText,
                    style = MaterialTheme.typography.body2,
                )
            }
        }
        // Spacing and a divider always close the header, whether or not a description is shown.
        Spacer(modifier = Modifier.height(16.dp))
        Divider()
    }
}

/**
 * The only variant with an endState and an onUnlocked callback, so it is the only one a drag can
 * complete. Its endState is identical to UnlockInProgressContent's startState (thumbBackground,
 * white text, ic_unlock, surface, no icon), so the track looks unchanged when the state moves on
 * to UnlockInProgress.
 */
@Composable
private fun SlideToUnlockContent(
    onUnlock: () -> Unit,
    modifier: Modifier = Modifier,
) {
    SlideToUnlock(
        startState = TrackState(
            trackColor = getThemeColors().trackBackground,
            trackTextColor = getThemeColors().trackContent,
            actionCircleIconRes = R.drawable.ic_slide_to_unlock,
            actionCircleBackgroundColor = getThemeColors().accent,
            trackIcon = TrackIcon(iconRes = R.drawable.ic_track_indicator, iconColor = getThemeColors().trackContent),
        ),
        endState = TrackState(
            trackColor = getThemeColors().thumbBackground,
            trackTextColor = Color.White,
            actionCircleIconRes = R.drawable.ic_unlock,
            actionCircleBackgroundColor = getThemeColors().surface,
            trackIcon = null,
        ),
        trackText = stringResource(R.string.saveLabel),
        onUnlocked = onUnlock,
        modifier = modifier,
    )
}

/**
 * Starts disabled with the thumb at DragValue.End, so it looks like a slide that has just
 * finished.
 */
@Composable
private fun UnlockInProgressContent(modifier: Modifier = Modifier) {
    SlideToUnlock(
        startState = TrackState(
            trackColor = getThemeColors().thumbBackground,
            trackTextColor = Color.White,
            actionCircleIconRes = R.drawable.ic_unlock,
            actionCircleBackgroundColor = getThemeColors().surface,
            trackIcon = null,
        ),
        trackText = stringResource(R.string.editLabel),
        modifier = modifier,
        enabled = false,
        initialValue = DragValue.End,
    )
}

/**
 * Uses the disabled colours and the ic_not_arrived thumb, and passes no initialValue, so the thumb
 * starts wherever SlideToUnlock places it by default. It shares the saveLabel track text with
 * SlideToUnlockContent.
 */
@Composable
private fun NotArrivedContent(modifier: Modifier = Modifier) {
    SlideToUnlock(
        startState = TrackState(
            trackColor = getThemeColors().trackBackground,
            trackTextColor = getThemeColors().disabledContent,
            actionCircleIconRes = R.drawable.ic_not_arrived,
            actionCircleBackgroundColor = getThemeColors().disabledAccent,
            trackIcon = TrackIcon(iconRes = R.drawable.ic_track_indicator, iconColor = getThemeColors().disabledContent),
        ),
        trackText = stringResource(R.string.saveLabel),
        modifier = modifier,
        enabled = false,
    )
}

/**
 * Fills the track and the thumb with accent and passes initialValue = null explicitly. Where a
 * null value places the thumb is decided by SlideToUnlock.
 */
@Composable
private fun UnlockedContent(modifier: Modifier = Modifier) {
    SlideToUnlock(
        startState = TrackState(
            trackColor = getThemeColors().accent,
            trackTextColor = Color.White,
            actionCircleIconRes = R.drawable.ic_unlock,
            actionCircleBackgroundColor = getThemeColors().accent,
            trackIcon = TrackIcon(iconRes = R.drawable.ic_track_indicator, iconColor = Color.White),
        ),
        trackText = stringResource(R.string.shareLabel),
        enabled = false,
        initialValue = null,
        modifier = modifier,
    )
}

/**
 * ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
 */
private fun dialPhoneNumber(context: Context, phoneNumber: String) {
    // Logged before startActivity, so the tap is counted even when no dialer exists and the
    // activity fails to start.
    logEvent(AutonomousHelpCtaTap)
    val intent = Intent(Intent.ACTION_DIAL)
    intent.data = Uri.parse("tel:$phoneNumber")
    try {
        context.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // No dialer is available on this device, so there is nothing to open.
    }
}

/**
 * The caller's modifier goes on the inner Column, so the caller's 16dp padding sits inside the
 * card. Dialog calls onDismissRequest on back press or an outside tap.
 */
@Composable
private fun ContactHelpServiceDialog(
    phoneNumber: String,
    onCall: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Dialog(onDismissRequest = onDismiss) {
        Card(shape = RoundedCornerShape(4.dp)) {
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_help_service),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(getThemeColors().iconTint),
                )
                Text(
                    text = stringResource(R.string.retryLabel),
                    modifier = Modifier.padding(16.dp),
                    style = MaterialTheme.typography.h3,
                )
                Text(
                    text = stringResource(R.string.cancelLabel),
                    modifier = Modifier.padding(8.dp),
                )
                // onCall does not close the dialog, so it stays open after the dialer launches
                // until onDismiss runs.
                OutlinedButton(
                    onClick = onCall,
                    modifier = Modifier.padding(8.dp),
                ) {
                    // okLabel is formatted with phoneNumber as its argument, so the button text
                    // shows the number.
                    Text(text = stringResource(R.string.okLabel, phoneNumber))
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                ) {
                    // Closes the dialog through the same onDismiss used for back press and outside
                    // taps.
                    TextButton(onClick = { onDismiss() }) {
                        Text(text = "Cancel")
                    }
                }
            }
        }
    }
}
