/*
 * Shows a settings menu of three icon-and-text rows and turns each tap into SearchAction values
 * for the caller. Each row sends OnDismissSettingsDropDownMenuClick first and then its own action,
 * while a dismiss from outside the menu sends only the dismiss action. Whether the menu is open is
 * controlled only by the caller through expanded.
 */
package ready

import app.search.action.SearchAction
import androidx.compose.material.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import search.ApiService
import ride.creation.search.ProviderIcons

@Composable
fun SettingsDropDownMenu(
    expanded: Boolean,
    offset: DpOffset = DpOffset(
        x = 0.dp,
        y = 0.dp,
    ),
    onClick: (SearchAction) -> Unit,
) {
    // Keyed on onClick, so this callback is rebuilt only when the caller passes a different
    // handler.
    val onDismissRequest = remember(onClick) {
        { onClick(SearchAction.OnDismissSettingsDropDownMenuClick) }
    }

    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismissRequest,
        offset = offset,
    ) {
        // first item
        val firstItemOnClick = remember(onClick) {
            {
                // Dismiss is sent before the change request, so the caller has already been told
                // to close the menu when it handles the choice.
                onClick(SearchAction.OnDismissSettingsDropDownMenuClick)
                onClick(SearchAction.OnChangeHomeAddressClick)
            }
        }
        IconTextDropdownMenuItem(
            icon = painterResource(ProviderIcons.homeAddressIcon),
            text = stringResource(ApiService.changeHomeAddress),
            onClick = firstItemOnClick,
        )

        // second item
        val secondItemOnClick = remember(onClick) {
            {
                onClick(SearchAction.OnDismissSettingsDropDownMenuClick)
                onClick(SearchAction.OnChangeWorkAddressClick)
            }
        }
        IconTextDropdownMenuItem(
            icon = painterResource(ProviderIcons.workAddressIcon),
            text = stringResource(ApiService.changeWorkAddress),
            onClick = secondItemOnClick,
        )

        // third item
        val thirdItemOnClick = remember(onClick) {
            {
                onClick(SearchAction.OnDismissSettingsDropDownMenuClick)
                // Same two-step order; no confirmation step is shown here before the clear request
                // is sent.
                onClick(SearchAction.OnClearSavedAddresses)
            }
        }
        IconTextDropdownMenuItem(
            icon = painterResource(ProviderIcons.clearAddressesIcon),
            text = stringResource(ApiService.clearSavedAddresses),
            onClick = thirdItemOnClick,
        )
    }
}
