package app.contract

/**
 * A queue of one-time events of type [T], as the booking presenters take it: the shared
 * ScopedFactoryHolder queue (ScopedFactoryHolder.factory.create()), which accepts any event.
 */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias EventQueue<T> = ScopedFactoryHolder
