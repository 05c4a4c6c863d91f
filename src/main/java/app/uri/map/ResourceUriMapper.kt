/*
 * Rewrites a name-based android.resource Uri into one that carries the numeric resource id,
 * returning null for any other Uri; map hands off to toResourceUri.
 */
package app.uri.map

import android.net.Uri
import coil.request.Options as LoadOptions

public class ResourceUriMapper : UriMapper<Uri, Uri> {

    override fun map(data: Uri, options: LoadOptions): Uri? {
        return toResourceUri(data, options)
    }

    private fun isAndroidResourceUri(uri: Uri): Boolean {
        return uri.scheme == "android.resource" &&
            uri.authority.orEmpty().isNotBlank() &&
            uri.pathSegments.size == 2
    }

    fun toResourceUri(uri: Uri, options: LoadOptions): Uri? {
        if (!isAndroidResourceUri(uri)) return null
        val authority = uri.authority.orEmpty()
        val pm = options.context.packageManager
        // getResourcesForApplication throws NameNotFoundException if no package matches the
        // authority.
        val packageResources = pm.getResourcesForApplication(authority)
        // getIdentifier takes the name first and the type second, so the segments are passed in
        // reverse order.
        val id = packageResources.getIdentifier(
            uri.pathSegments[1],
            uri.pathSegments[0],
            authority,
        )
        // getIdentifier returns 0 when no resource matches, and that case throws instead of
        // returning null.
        if (id == 0) throw IllegalStateException("Invalid android.resource URI: $uri")
        return Uri.parse("android.resource://$authority/$id")
    }
}
