package callbacks

/**
 * A block run on an event, such as a button click.
 */
typealias MessageBlock = () -> Unit
