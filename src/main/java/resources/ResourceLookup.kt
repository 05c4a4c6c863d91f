package resources

import android.content.Context

/**
 * Reads a string resource of the app by its name.
 */
object ResourceLookup {
    /** The string named [name], or [fallback] when the app has no string of that name. */
    fun lookup(context: Context, name: String, fallback: String?): String? {
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        return if (id == 0) fallback else context.getString(id)
    }
}
