package app.network2

import app.network3.ResponseParser
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.channels.ClosedChannelException
import retrofit2.Response
import app.network2.ApiResult.ApiFailure.HttpFailure

fun isConnectionError(e: Throwable): Boolean = isConnectionException(e)

/**
 * Only the thrown type itself is checked, not its cause, so a connection error wrapped in another
 * exception returns false.
 */
private fun isConnectionException(e: Throwable): Boolean =
    e is SocketException ||
        e is SocketTimeoutException ||
        e is UnknownHostException ||
        e is ClosedChannelException ||
        e is ConnectException

/**
 * Create an [HttpFailure] out of a failed HTTP response.
 *
 * @param failedResponse the unsuccessful response.
 *
 * @param errorsParser to parse the error body of [failedResponse].
 * @param interceptors A [Collection] of interceptors which check whether a failure should be intercepted or not.
 * @return the created [HttpFailure].
 */
fun toFailure(
    failedResponse: Response<*>,
    errorsParser: ResponseParser,
    interceptors: Collection<ListItemChecker>
): HttpFailure {
    val code = failedResponse.code()
    val errors = when {
        // The body of a 502 response is not parsed for errors.
        code == 502 -> emptyList()
        // Try to parse the error ...
        else -> errorsParser.parse(failedResponse.errorBody())
    }

    // ... so we can check for matching error codes ...
    return interceptors.fold(null) { found: HttpFailure?, interceptor: ListItemChecker ->
        found ?: when (interceptor.hasItemAt(errors, code)) {
            // Every match builds the same failure from errors and code. Once found is set, later
            // interceptors are not asked. No interceptors or no match gives a generic failure.
            true -> HttpFailure.InterceptedFailure(errors, code)
            else -> null
        }
    }
    // ... and fall back to a generic failure if no interceptable error was found
        ?: HttpFailure.GenericHttpFailure(errors, code)
}
