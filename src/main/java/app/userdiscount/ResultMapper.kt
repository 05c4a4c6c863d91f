package app.userdiscount

import app.result.Result
import app.status.Status

/**
 * Kotlin copy of ResultMapper.java (suspend, typed): the account deletion and its result.
 */
interface ResultMapper {
    suspend fun map(): Result<Unit, Status>

    /** Callers run the action by invoking it. */
    suspend operator fun invoke(): Result<Unit, Status> = map()
}
