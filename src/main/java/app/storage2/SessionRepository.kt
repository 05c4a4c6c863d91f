package app.storage2

interface SessionRepository {
    fun clear()
    suspend fun getSession(): String

    /** The same as getSession. */
    suspend fun getSessionId(): String = getSession()
}
