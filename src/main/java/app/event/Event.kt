package app.event

/**
 * The answer a dialog button carries back to the screen that showed the dialog.
 */
typealias Event = consent.Event
