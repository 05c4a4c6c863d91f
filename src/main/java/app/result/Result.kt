package app.result

sealed interface Result {
    data class Success(val data: Any?) : Result
    data class Failure(val error: Any?) : Result

    companion object {
        /**
         * Only Exception is caught, so other Throwables still propagate.
         */
        suspend fun runSuspendCatching(body: suspend () -> Any): Result {
            return try {
                success(body())
            } catch (e: Exception) {
                failure(e)
            }
        }

        fun zip(
            r1: Result,
            r2: Result,
            r3: Result,
            zipper: (Any?, Any?, Any?) -> Any?,
        ): Result {
            // Checked in argument order: the first Failure is returned and later results are
            // ignored, e.g. (Success(1), Failure(a), Failure(b)) gives Failure(a).
            val d1 = when (r1) {
                is Failure -> return r1
                is Success -> r1.data
            }
            val d2 = when (r2) {
                is Failure -> return r2
                is Success -> r2.data
            }
            val d3 = when (r3) {
                is Failure -> return r3
                is Success -> r3.data
            }
            return Success(zipper(d1, d2, d3))
        }
    }
}
