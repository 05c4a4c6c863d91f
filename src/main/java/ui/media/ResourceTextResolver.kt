/*
 * Picks display text: explicit text first, then the spec's named resource, then the spec's
 * fallback when the name or lookup is null; with no text and no spec the result is null.
 */
package ui.media

import android.content.Context
import model.LinkTextSpec
import resources.ResourceLookup

object ResourceTextResolver {
    fun Context.resolveText(text: String?, linkTextSpec: LinkTextSpec?): String? {
        return when {
            text != null -> text
            linkTextSpec != null -> {
                val resName: String? = linkTextSpec.resourceName
                val resource = if (resName != null) ResourceLookup.lookup(this, resName, linkTextSpec.fallback) else null
                resource ?: linkTextSpec.fallback
            }
            else -> null
        }
    }
}
