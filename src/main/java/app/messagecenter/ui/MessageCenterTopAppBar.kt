package app.messagecenter.ui

import androidx.compose.runtime.Composable

/**
 * The message center's top bar under the names the screen passes its callbacks by.
 */
@Composable
internal fun messageCenterTopAppBar(
    onNavigateBack: () -> Unit,
    onDeselectAll: () -> Unit,
    onSelectAll: () -> Unit,
    onDelete: () -> Unit,
    isActionEnabled: Boolean,
    selectedCount: Int,
) = MessageCenterTopAppBar(onNavigateBack, onDeselectAll, onSelectAll, onDelete, isActionEnabled, selectedCount)
