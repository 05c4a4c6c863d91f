/*
 * Runs a suspending block up to a given number of attempts and returns the first result that does
 * not throw.
 */
package app.firebase

suspend fun <T> repeat(
  times: Int,
  block: suspend () -> T,
) = times
  .repeatLoop(block)

@Suppress("TooGenericExceptionCaught")
private suspend fun <T> Int.repeatLoop(block: suspend () -> T): T {
  // With times = 3, two attempts swallow exceptions, then a final one lets its exception
  // propagate; times of 1 or less runs the block once.
  kotlin.repeat(this - 1) {
    try {
      return block()
    } catch (e: Exception) {
      // failed attempt, try again
    }
  }
  return block() // last attempt
}
