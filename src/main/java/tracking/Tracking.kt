/*
 * Global holder for the tracker. instance must be set before get() or any tracking call reads it.
 */
package tracking

interface Tracking {
  val tracker: Tracker

  companion object {
    lateinit var instance: Tracking

    fun get(): Tracking = instance
  }
}
