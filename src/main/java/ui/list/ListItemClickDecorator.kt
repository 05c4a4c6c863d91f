package ui.list

import androidx.compose.ui.Modifier

/**
 * Makes an element of a list item clickable in the list's way.
 */
interface ListItemClickDecorator {

    fun Modifier.applyClickable(onClick: () -> Unit): Modifier

    /** [modifier] with the list's click handling for [onClick]. */
    fun decorate(modifier: Modifier, onClick: () -> Unit): Modifier = modifier.applyClickable(onClick)
}
