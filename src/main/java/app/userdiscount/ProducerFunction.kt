package app.userdiscount

import kotlinx.coroutines.flow.Flow

/**
 * Kotlin copy of ProducerFunction.java (typed): the source of the user data, as a Flow from invoke.
 */
interface ProducerFunction {
    operator fun invoke(): Flow<UserData>
}
