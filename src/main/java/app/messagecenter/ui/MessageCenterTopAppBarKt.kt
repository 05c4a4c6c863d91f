/*
 * Chooses between two top app bars by selection count. With nothing selected it shows a titled bar
 * with an optional edit action. With one or more selected it shows a dark selection bar with
 * select-all and delete actions. Delete does not act at once: it opens a confirmation dialog held
 * in local remembered state, and only the dialog's confirm button calls the delete callback.
 */
package app.messagecenter.ui

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import app.brand.GoogleBrandColors as GoogleBrand
import app.inbox.StringIds
import app.resources.AppStrings
import app.theme.ThemeColors
import app.ui.composables.TextAlertDialog
import app.ui.composables.TopAppBar
import app.ui.composables.pluralResource

/**
 * Bar for the no-selection state. The edit action is drawn only when showNavigation is true, while
 * the navigation icon always routes to onBackClick.
 */
@Composable
private fun DefaultTopAppBar(
    showNavigation: Boolean,
    onNavigationClick: () -> Unit,
    onBackClick: () -> Unit
) {
    TopAppBar(
        title = stringResource(AppStrings.defaultTitle),
        actions = {
            if (showNavigation) {
                IconButton(onClick = onNavigationClick) {
                    Icon(imageVector = Icons.Default.Edit, contentDescription = null)
                }
            }
        },
        onClickNavigation = onBackClick
    )
}

@Composable
fun MessageCenterTopAppBar(
    onClickBackButton: () -> Unit,
    onClickCloseSelectionButton: () -> Unit,
    onClickSelectAllButton: () -> Unit,
    onClickDeleteSelectedButton: () -> Unit,
    showNavigation: Boolean,
    selectedCount: Int
) {
    // Any positive count switches to selection mode, so a count of 1 already shows the selection
    // bar. A count of zero or less falls back to the default bar.
    if (selectedCount > 0) {
        SelectionTopAppBar(
            selectedCount = selectedCount,
            onCloseSelection = onClickCloseSelectionButton,
            onSelectAll = onClickSelectAllButton,
            onDeleteSelected = onClickDeleteSelectedButton
        )
    } else {
        // The arguments are positional: the edit action receives onClickSelectAllButton, so
        // tapping edit in the default bar fires the same callback as the selection bar's
        // select-all button.
        DefaultTopAppBar(
            showNavigation,
            onClickSelectAllButton,
            onClickBackButton
        )
    }
}

@Composable
private fun SelectionTopAppBar(
    selectedCount: Int,
    onCloseSelection: () -> Unit,
    onSelectAll: () -> Unit,
    onDeleteSelected: () -> Unit,
) {
    // Holds whether the delete confirmation dialog is shown. It lives only while this bar is
    // composed, so leaving selection mode drops it.
    var selectionActive: Boolean by remember { mutableStateOf(false) }

    if (selectionActive) {
        // Confirm clears the flag before calling onDeleteSelected, so the dialog closes even if
        // items stay selected afterwards. Dismissing by either route only clears the flag.
        TextAlertDialog(
            onDismissRequest = { selectionActive = false },
            title = pluralResource(StringIds.titleText, selectedCount),
            text = pluralResource(StringIds.bodyText, selectedCount, arrayOf<Any>(selectedCount)),
            confirmButtonText = stringResource(AppStrings.dialogConfirm),
            dismissButtonText = stringResource(AppStrings.dialogDismiss),
            onClickConfirmButton = {
                selectionActive = false
                onDeleteSelected()
            },
            onClickDismissButton = { selectionActive = false },
        )
    }
    // The title and the delete icon's description come from plural resources keyed on
    // selectedCount, and the title also passes the count as a format argument; for 3, the plural
    // form for 3 is chosen and 3 is inserted.
    TopAppBar(
        title = pluralResource(StringIds.buttonText, selectedCount, arrayOf<Any>(selectedCount)),
        backgroundColor = GoogleBrand.G1000,
        navigationIconDescriptionRes = AppStrings.closeSelection,
        actions = {
            IconButton(onClick = onSelectAll) {
                Icon(imageVector = Icons.Default.Check, contentDescription = null)
            }
            IconButton(onClick = { selectionActive = true }) {
                Icon(
                    imageVector = Icons.Default.Delete,
                    contentDescription = pluralResource(StringIds.titleText, selectedCount),
                    tint = ThemeColors.onPrimary
                )
            }
        },
        onClickNavigation = onCloseSelection
    )
}
