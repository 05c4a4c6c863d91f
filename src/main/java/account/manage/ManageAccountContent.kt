/*
 * Draws the account management screen from a RegistrationViewState and turns taps into
 * ManageAccountEvent values passed to onViewClicked. The list rows show while the state is not
 * loading. Errors from the flow go to the snackbar host through ErrorSnackbarCollector. Deleting
 * the account takes two steps: the bottom button only opens a confirmation dialog held in local
 * remembered state, and only the dialog's confirm button sends DeleteAccountConfirmed. A shared
 * private ListItem helper puts the button role on either the subtitle or the title text.
 */
package account.manage

import accountres.AccountIcons
import accountres.AccountStrings
import analytics.events.AccountDeleteCancelCtaTap
import analytics.events.AccountDeleteDeleteCtaTap
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.ui.composables.TextButton
import app.ui.composables.TextButtonInDialog
import androidx.compose.material.icons.filled.AddCircle
import commonres.CommonStrings
import designres.DesignIcons
import app.contract.collectWith
import account.manage.ManageAccountEvent as ManageAccountViewAction
import kotlinx.coroutines.flow.Flow
import ui.list.ListCaption
import listitems.ListItemWithIcon
import listitems.ListItemWithResource
import phone.formatPhoneNumber
import app.text.TextRef
import app.text.compose.resolve
import app.theme.destructiveTextStyle
import tracking.logEvent

@Composable
fun ManageAccountContent(
    state: RegistrationViewState,
    snackbarHostState: SnackbarHostState,
    onViewClicked: (ManageAccountViewAction) -> Unit,
    errors: Flow<TextRef>,
) {
    // While state.loading is true the column stays empty, so no row can send an event before the
    // data is ready.
    Column(modifier = Modifier.fillMaxSize().navigationBarsPadding()) {
        if (!state.loading) {
            ManageAccountReadyStateContent(state = state, onViewClicked = onViewClicked)
        }
    }
    val context = LocalContext.current
    // Keyed on Unit, the effect starts once when this composable enters composition and keeps that
    // first errors flow, host state and context even if later recompositions pass new ones.
    LaunchedEffect(Unit) {
        collectWith(errors, ErrorSnackbarCollector(snackbarHostState, context))
    }
}

@Composable
private fun ManageAccountReadyStateContent(
    state: RegistrationViewState,
    onViewClicked: (ManageAccountViewAction) -> Unit,
) {
    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    Column(
        modifier = Modifier.fillMaxHeight()
            .verticalScroll(scrollState)
            .padding(top = 8.dp),
    ) {
        ListCaption(text = stringResource(AccountStrings.accountCaption))
        // The full name row shows a subtitle only when fullNameSubtitle is non-null.
        ListItem(
            icon = AccountIcons.fullNameIcon,
            title = state.fullName,
            modifier = Modifier.clickable(
                onClickLabel = stringResource(AccountStrings.fullNameClickLabel),
                role = Role.Button,
            ) {
                onViewClicked(ManageAccountViewAction.FullNameClicked)
            },
            subtitle = state.fullNameSubtitle?.resolve(),
        )
        // The raw phone number goes through formatPhoneNumber before display.
        ListItem(
            icon = DesignIcons.phoneIcon,
            title = formatPhoneNumber(state.phoneNumber),
            modifier = Modifier.clickable(
                onClickLabel = stringResource(AccountStrings.phoneNumberClickLabel),
                role = Role.Button,
            ) {
                onViewClicked(ManageAccountViewAction.PhoneNumberClicked)
            },
        )
        ListItem(
            icon = DesignIcons.emailIcon,
            title = state.emailText.resolve(),
            modifier = Modifier.clickable(
                onClickLabel = stringResource(AccountStrings.emailClickLabel),
                role = Role.Button,
            ) {
                onViewClicked(ManageAccountViewAction.EmailClicked)
            },
            subtitle = if (state.showEmailConfirmationText) {
                stringResource(AccountStrings.emailConfirmationText)
            } else {
                null
            },
        )

        // The whole concessionary section is skipped when concessionaryFare is null. When it is
        // present, each applied discount gets one row and the apply row appears only with an
        // email. If there are no discounts and no email, only the caption shows.
        state.concessionaryFare?.let { concessionaryFare ->
            ListCaption(text = stringResource(AccountStrings.concessionaryFareCaption))
            concessionaryFare.appliedDiscounts.forEach { appliedDiscount ->
                ConcessionaryFareAppliedListItem(
                    title = appliedDiscount.title,
                    subtitle = appliedDiscount.subtitle,
                )
            }
            concessionaryFare.applyForConcessionaryFareEmail?.let { email ->
                ConcessionaryFareNotAppliedListItem(email = email, onViewClicked = onViewClicked)
            }
        }
        // The permission center caption and row appear together, and only when
        // showPermissionCenter is true.
        if (state.showPermissionCenter) {
            ListCaption(text = stringResource(AccountStrings.permissionCenterCaption))
            ListItem(
                icon = DesignIcons.permissionCenterIcon,
                modifier = Modifier.clickable(role = Role.Button) {
                    onViewClicked(ManageAccountViewAction.PermissionCenterClicked)
                },
                title = stringResource(AccountStrings.permissionCenterTitle),
            )
        }
        Spacer(modifier = Modifier.weight(1f))

        // Dialog visibility lives only in this composable's remembered state, not in
        // RegistrationViewState, so it resets if this content leaves composition, for example
        // while loading.
        var showDeleteConfirmation by remember { mutableStateOf(false) }
        if (showDeleteConfirmation) {
            DeleteConfirmationDialog(
                onEvent = onViewClicked,
                onDismiss = { showDeleteConfirmation = false },
            )
        }
        // Tapping only sets the flag that shows the dialog. No delete event is sent from here.
        TextButton(
            text = stringResource(AccountStrings.deleteAccount),
            modifier = Modifier
                .padding(bottom = 16.dp)
                .align(Alignment.CenterHorizontally),
            textStyle = destructiveTextStyle,
            onClick = { showDeleteConfirmation = true },
        )
    }
}

@Composable
private fun ConcessionaryFareNotAppliedListItem(
    email: String,
    onViewClicked: (ManageAccountViewAction) -> Unit,
) {
    // A tap sends ApplyForConcessionaryFareClicked with the email from the state, so the event
    // carries the address that the row was drawn with.
    ListItemWithResource(
        iconRes = Icons.Default.AddCircle,
        modifier = Modifier.clickable(role = Role.Button) {
            onViewClicked(
                ManageAccountViewAction.ApplyForConcessionaryFareClicked(
                    email = email
                )
            )
        },
        isDestructive = false,
        title = { Text(text = stringResource(AccountStrings.concessionaryFareNotApplied)) },
    )
}

@Composable
private fun ConcessionaryFareAppliedListItem(title: TextRef, subtitle: TextRef?) {
    ListItem(
        icon = AccountIcons.concessionaryFareIcon,
        title = title.resolve(),
        enabled = subtitle?.let { !it.resolve().contains('\n') } ?: true,
        subtitle = subtitle?.resolve(),
    )
}

@Composable
private fun DeleteConfirmationDialog(
    onEvent: (ManageAccountViewAction) -> Unit,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButtonInDialog(
                text = stringResource(CommonStrings.delete)
            ) {
                // Order on confirm is log, send the delete event, then close the dialog. Closing
                // last means the event is sent even though the dialog disappears.
                logEvent(AccountDeleteDeleteCtaTap)
                onEvent(ManageAccountViewAction.DeleteAccountConfirmed)
                onDismiss()
            }
        },
        dismissButton = {
            TextButtonInDialog(
                text = stringResource(CommonStrings.cancel)
            ) {
                // Cancel logs its own event and closes without sending anything. A dismiss request
                // from outside the buttons closes the dialog without logging.
                logEvent(AccountDeleteCancelCtaTap)
                onDismiss()
            }
        },
        title = { Text(text = stringResource(AccountStrings.deleteAccountDialogTitle)) },
        text = { Text(text = stringResource(AccountStrings.deleteAccountDialogText)) },
    )
}

@Composable
private fun ListItem(
    icon: Int,
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    enabled: Boolean = true,
) {
    // The role goes on the subtitle when there is one, otherwise on the title.
    val roleModifier = Modifier.semantics { role = Role.Button }
    // The same roleModifier object is chosen for exactly one of the two texts, so the role is
    // never set twice on a row.
    val titleModifier = if (subtitle != null) Modifier else roleModifier
    val subtitleModifier = if (subtitle != null) roleModifier else Modifier
    ListItemWithIcon(
        modifier = modifier,
        drawableRes = icon,
        title = { Text(text = title, modifier = titleModifier) },
        subtitle = if (subtitle != null) {
            { Text(text = subtitle, modifier = subtitleModifier) }
        } else {
            // A null subtitle lambda lets ListItemWithIcon lay out a title-only row rather than an
            // empty subtitle.
            null
        },
        enabled = enabled,
    )
}
