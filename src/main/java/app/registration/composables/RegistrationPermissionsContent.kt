/*
 * Renders the permissions step of registration as a scrolling column: one switch row per
 * permission item, an optional info link under each, and a row of two buttons at the end. The
 * composable keeps no state of its own beyond the scroll position. Every user action becomes a
 * PaymentMethods.Action passed up through onChangeEvent, and the screen changes only when the
 * caller supplies a new PermissionsContent.
 */
package app.registration.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import registration.PaymentMethods
import registration.PaymentMethods.Action
import registration.SetupState
import app.resources.AppResourceIds
import app.text.compose.resolve
import app.theme.getThemeColors
import app.theme.TypographyKt
import app.ui.composables.RoundedFilledButton
import app.ui.composables.TextButton
import app.ui.composables.Link
import ui.list.ListItemSwitch
import androidx.compose.material3.MaterialTheme

/**
 * Each switch's checked value comes from item.isGranted, so a toggle emits PermissionToggled with
 * the new value, but the switch flips only once the caller recomposes with updated state. For
 * example, tapping an ungranted item sends its permissionType with true.
 */
@Composable
fun RegistrationPermissionsContent(
    state: SetupState.ReadyState.ReadyContent.PermissionsContent,
    onChangeEvent: (PaymentMethods.Action) -> Unit
) {
    // Remembered so the scroll offset survives the recompositions that each new state triggers.
    val scrollState = rememberScrollState()

    // Use Column as root container
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .verticalScroll(scrollState)
    ) {
        // Permission list
        state.items.forEach { item ->
            ListItemSwitch(
                title = item.title,
                subtitle = item.description,
                checked = item.isGranted,
                switchTextColor = getThemeColors().switchColor,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                onCheckedChange = {
                    onChangeEvent(Action.PermissionToggled(item.permissionType, it))
                }
            )
            // Items without a link get no link row. The null check also lets the compiler
            // smart-cast link for both the title and the click lambda.
            if (item.link != null) {
                Link(
                    text = item.link.title.resolve(),
                    textStyle = MaterialTheme.typography.bodyMedium,
                    color = getThemeColors().linkColor,
                    onClick = {
                        onChangeEvent(Action.InfoClicked(item.link.url))
                    }
                )
            }
        }
        Spacer(modifier = Modifier.weight(1f))

        // Bottom buttons
        Row(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Shows the next-button label and emits Action.Next, while the filled button beside it
            // emits Action.Back. Both buttons' isUpdating checks read the value captured in the
            // current composition.
            TextButton(
                modifier = Modifier.padding(end = 16.dp),
                text = stringResource(AppResourceIds.nextButtonLabel),
                textStyle = TypographyKt.getBodyMedium(),
                onClick = { if (!state.isUpdating) onChangeEvent(Action.Next) }
            )

            // This button is disabled while state.isUpdating is true. The TextButton above
            // ignores clicks while state.isUpdating is true.
            RoundedFilledButton(
                enabled = !state.isUpdating,
                text = stringResource(AppResourceIds.backButtonLabel),
                onClick = { onChangeEvent(Action.Back) }
            )
        }
    }
}
