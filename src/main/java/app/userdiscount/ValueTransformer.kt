package app.userdiscount

import app.result.Result
import app.status.Status

/**
 * Kotlin copy of ValueTransformer.java (suspend, typed): the user's deletion on the server and its
 * result.
 */
interface ValueTransformer {
    suspend fun transform(): Result<Unit, Status>
}
