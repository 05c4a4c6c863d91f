package app.storage2

interface SessionRepository {
    fun clear()
    suspend fun getSession(): String
}
