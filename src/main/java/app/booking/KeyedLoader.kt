package app.booking

/**
 * Single-method contract keyed by a string (Kotlin copy of KeyedLoader.java, whose load is this
 * suspend function as Java sees it).
 */
interface KeyedLoader {
    suspend fun loadByKey(key: String)

    /** The same load under the name KeyedLoader.java gives it. */
    suspend fun load(key: String): Any? = loadByKey(key)
}
