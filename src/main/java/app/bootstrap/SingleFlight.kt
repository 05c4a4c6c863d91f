package app.bootstrap

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class SingleFlight(private val coroutineScope: CoroutineScope) {
  private val mutex = Mutex()

  private val job = AtomicReference<Deferred<Unit>?>(null)

  fun clearJob() {
    job.set(null)
  }

  /**
   * Runs [block] once at a time; callers that arrive while it runs await the same job.
   */
  suspend fun runSingleFlight(block: suspend () -> Unit) {
    // Fast path without the lock: a caller arriving while a job runs awaits it directly.
    job.get()?.let {
      return it.await()
    }

    val current = mutex.withLock {
      // Checked again under the lock, so a caller that waited on the mutex joins the job started
      // meanwhile.
      job.get()?.let {
        return@withLock it
      }

      // Started only by the await below, so the job is set before [block] can end and clear it.
      val deferred = coroutineScope.async(start = CoroutineStart.LAZY) {
        try {
          block()
        } finally {
          // Cleared even when [block] fails, so the next call runs it again.
          job.set(null)
        }
      }
      job.set(deferred)

      deferred
    }
    current.await()
  }
}
