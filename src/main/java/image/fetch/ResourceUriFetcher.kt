/*
 * Turns an android.resource URI into an image result: the authority picks which package's
 * resources to read, and the first path segment gives the numeric resource id. The resource's file
 * name sets a MIME type. XML resources are loaded as drawables, with vectors rasterized to a
 * bitmap. Other files are streamed as a decodable source. The Factory gives a fetcher only for
 * URIs with the android.resource scheme.
 */
package image.fetch

import android.content.ContentResolver
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.TypedValue
import android.webkit.MimeTypeMap
import image.decode.DataSource
import image.decode.ImageSources
import image.decode.ResourceIdentity
import image.loader.ImageLoader
import image.request.Options
import image.util.ImageUtils
import image.util.ResourceDrawables
import image.util.VectorDrawableDecoder
import okio.buffer
import okio.source

/** A [Fetcher] that fetches drawable resources for `android.resource://` [Uri]s. */
internal class ResourceUriFetcher(
    private val uri: Uri,
    private val options: Options
) : Fetcher {

    override suspend fun fetch(): ImageFetchResult {
        val authority = uri.authority?.takeIf { it.isNotBlank() } ?: throwInvalidUri(uri)
        val id = uri.pathSegments.firstOrNull()?.toIntOrNull() ?: throwInvalidUri(uri)
        // The app's own package uses its context resources; any other package's resources come
        // from the package manager, which throws if that package is not found.
        val resources = if (authority == options.context.packageName) {
            options.context.resources
        } else {
            options.context.packageManager.getResourcesForApplication(authority)
        }

        val value = TypedValue()
        resources.getValue(id, value, true)
        // The slice starts at the last slash, so for res/drawable/icon.png the path is /icon.png,
        // and that extension drives the MIME lookup.
        val path = value.string.subSequence(
            startIndex = value.string.lastIndexOf('/'),
            endIndex = value.string.length
        ).toString()

        val mimeType = ImageUtils.getMimeType(MimeTypeMap.getSingleton(), path)
        return if (mimeType == "text/xml") {
            // Load the drawable according to its type.
            var drawable = if (authority == options.context.packageName) {
                ResourceDrawables.get(options.context, id)
            } else {
                ResourceDrawables.get(options.context, resources, id)
            }
            val isVector = ImageUtils.isVectorDrawable(drawable)

            // Rasterize the drawable into a bitmap.
            if (isVector) {
                val bitmap = VectorDrawableDecoder.toBitmap(
                    vector = drawable,
                    config = options.config,
                    width = options.width,
                    height = options.height,
                    scale = options.scale
                )
                drawable = BitmapDrawable(options.context.resources, bitmap)
            }

            DrawableResult(drawable, isVector, DataSource.DISK)
        } else {
            // Open an input stream for the file.
            val typedValue = TypedValue()
            // The density that openRawResource fills in goes into the source identity along with
            // the authority and id.
            val bufferedSource = resources.openRawResource(id, typedValue).source().buffer()

            FetchResult(
                dataSource = ImageSources.create(
                    bufferedSource = bufferedSource,
                    context = options.context,
                    identity = ResourceIdentity(authority, id, typedValue.density)
                ),
                mimeType = mimeType,
                source = DataSource.DISK
            )
        }
    }

    private fun throwInvalidUri(uri: Uri): Nothing {
        error("Invalid android.resource URI: $uri")
    }

    class Factory : Fetcher.Factory<Uri> {

        override fun create(data: Uri, options: Options, imageLoader: ImageLoader): Fetcher? {
            if (!isAndroidResource(data)) {
                return null
            }

            return ResourceUriFetcher(data, options)
        }

        private fun isAndroidResource(uri: Uri): Boolean {
            return uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE
        }
    }
}
