package app.tracking

/**
 * Told by the marketing SDK when the user asks to see a message of the message center (for
 * example by tapping a marketing push).
 */
interface ShowMessageCenterListener {
    fun onShowMessageCenter(messageId: String)
}

/** The listener the tracker factory is built with, under the name the loader uses. */
typealias TrackingListener = ShowMessageCenterListener

/** The listener the tracker factory is built with, under the name the no-op factory uses. */
typealias TrackerListener = ShowMessageCenterListener
