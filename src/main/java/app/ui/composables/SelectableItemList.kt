/*
 * Draws a single-choice radio list for any item type. The caller supplies the name, the selection
 * test and the click callback, so the list keeps no selection of its own: a tap only reports the
 * item, and the marked row changes when the caller's state changes and the list recomposes.
 */
package app.ui.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import app.text.TextRef
import app.theme.getThemeColors
import kotlinx.collections.immutable.ImmutableList
import app.text.compose.resolve

/**
 * A single-choice list: one row per item with a radio button and the item's name. The whole row
 * takes the tap, and selectedItem decides which rows show as selected.
 */
@Composable
fun <T> SelectableItemList(
    items: ImmutableList<T>,
    itemNameRef: (T) -> TextRef,
    selectedItem: (T) -> Boolean,
    onItemClicked: (T) -> Unit,
    modifier: Modifier = Modifier,
) {
    // selectableGroup lets accessibility services treat the rows below as one radio group.
    Column(modifier = modifier.selectableGroup()) {
        // Every row is composed at once, with no lazy loading; an empty list gives an empty
        // column, and if selectedItem returns true for several items, each of those rows shows as
        // selected.
        items.forEach { item ->
            val selected = selectedItem(item)
            // selectable comes before padding, so the padded area is part of the touch target and
            // the whole row acts as the radio button.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(selected = selected, role = Role.RadioButton) { onItemClicked(item) }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The row handles the click, so the radio button itself takes none.
                RadioButton(
                    selected = selected,
                    onClick = null,
                    colors = RadioButtonDefaults.colors(selectedColor = getThemeColors().accent)
                )
                // The start padding keeps the name apart from the radio button.
                Text(
                    text = itemNameRef(item).resolve(),
                    modifier = Modifier.padding(start = 16.dp),
                    color = getThemeColors().textPrimary,
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }
}
