package app.account

import app.bootstrap.SessionRepository.SessionResult.SessionError.ApiError
import app.text.TextRef

/** The message the server gave with an API error, if any. */
internal val ApiError.message: TextRef?
    get() = when (this) {
        is ApiError.Api -> message
    }
