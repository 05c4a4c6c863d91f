package app.booking

import app.result.Result
import app.result.success

/**
 * A suspend function object that always succeeds with the value given at construction.
 */
internal class IntSuccessFunction(private val value: Int) : suspend () -> Result<Int> {

    override suspend fun invoke(): Result<Int> {
        return success(value)
    }

}
