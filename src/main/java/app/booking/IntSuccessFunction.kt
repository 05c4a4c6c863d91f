/*
 * Suspend function that always returns a success result wrapping the integer given at
 * construction.
 */
package app.booking

import app.result.Result
import app.status.Status
import app.result.success

internal class IntSuccessFunction(private val value: Int) : suspend () -> Result<Int, Status> {

    override suspend fun invoke(): Result<Int, Status> {
        return success(value)
    }

}
