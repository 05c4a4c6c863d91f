package scopes

/**
 * The receiver of a list item's icon slot.
 */
interface IconSlotScope
