package app.format

import okhttp3.Interceptor
import okhttp3.Response

class DateHeaderOffsetInterceptor(
    private val offsetProvider: ZonedDateTimeStore
): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // The server's Date header is the reference for the local clock offset
        response.header("Date")?.run {
            // A response without Date, or with a malformed one, leaves the offset unchanged.
            try {
                val serverTime = java.time.ZonedDateTime.parse(this, java.time.format.DateTimeFormatter.RFC_1123_DATE_TIME)
                offsetProvider.setDateTime(serverTime)
            } catch (_: java.time.format.DateTimeParseException) {
            }
        }
        return response
    }
}
