package ui.list

import androidx.compose.ui.Modifier

/**
 * The receiver of a list item's trailing slot: clickable elements there get the card's click
 * handling.
 */
object ListItemTrailingScope : ListItemClickDecorator {

    override fun Modifier.applyClickable(onClick: () -> Unit): Modifier =
        with(ListItemClickableCard) { applyClickable(onClick) }
}
