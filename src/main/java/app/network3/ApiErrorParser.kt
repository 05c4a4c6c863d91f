/*
 * Turns an HTTP error response body into a list of ApiError values and returns an empty list
 * whenever the body is missing, empty, not JSON with the exact UTF-8 charset, or cannot be
 * converted. parse runs those checks, then parseErrorBody reads the text once and feeds it to a
 * Retrofit converter.
 */
package app.network3

import com.dormeria.lib.api.v1.models.ApiErrorBody.ApiError
import com.dormeria.lib.api.v1.models.ApiErrorBody
import java.io.EOFException
import logging.LogLevel
import logging.Logger
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class ApiErrorParser(retrofit: Retrofit) : ResponseParser {
    /**
     * Looked up once from the given Retrofit, so it uses whichever converter factory that instance
     * has for ApiErrorBody.
     */
    private val converter: Converter<ResponseBody, ApiErrorBody> = retrofit.responseBodyConverter(ApiErrorBody::class.java, arrayOfNulls(0))
    private fun parseErrorBody(body: ResponseBody): List<ApiError> {
        var raw = ""
        return try {
            // Reading the body consumes it; the text is kept in raw for logging, and a new body is
            // rebuilt from it with the same content type.
            raw = body.string()
            val errorBody: ApiErrorBody? = converter.convert(raw.toResponseBody(body.contentType()))
            errorBody?.apiErrors ?: emptyList()
        } catch (e: EOFException) {
            // EOF usually means empty input, so it is logged only when some text was read.
            if (!raw.isBlank()) {
                if (Logger.isEnabled(LogLevel.ERROR)) {
                    Logger.error(body, "Failed to parse error body: " + raw, e)
                }
            }
            emptyList()
        } catch (e: Exception) {
            if (Logger.isEnabled(LogLevel.ERROR)) {
                Logger.error(body, "Failed to convert error body: " + raw, e)
            }
            emptyList()
        }
    }

    override fun parse(body: ResponseBody?): List<ApiError> {
        if (body == null) {
            return emptyList()
        } else if (body.contentLength() == 0L) {
            return emptyList()
        } else if (!"application/json; charset=utf-8".toMediaType().equals(body.contentType())) {
            return emptyList()
        } else {
            return parseErrorBody(body)
        }
    }
}
