/*
 * Turns a Uri that names a local file into a File and returns null for any other Uri. map hands
 * off to toFile, which first checks isFileUri; the load options are passed along but never read.
 */
package app.uri.map

import android.net.Uri
import java.io.File
import coil.request.Options as LoadOptions
import uris.firstSegment
import uris.isReservedUri

public class FileUriMapper : UriMapper<Uri, File> {

    override fun map(data: Uri, options: LoadOptions): File? {
        return toFile(data, options)
    }

    private fun isFileUri(uri: Uri): Boolean {
        return when {
            uri.isReservedUri() -> false
            // Any explicit scheme other than file is rejected, while a Uri with no scheme, such as
            // "/sdcard/a.png", goes on to the path check.
            uri.scheme != null && uri.scheme != "file" -> false
            // Only an absolute path for which firstSegment() is non-null is accepted.
            uri.path.orEmpty().startsWith('/') -> uri.firstSegment() != null
            else -> false
        }
    }

    fun toFile(uri: Uri, options: LoadOptions): File? {
        if (!isFileUri(uri)) return null
        // For file, only the path is kept; a Uri with no scheme is used whole as the path string.
        return when (uri.scheme) {
            "file" -> uri.path?.let(::File)
            else -> File(uri.toString())
        }
    }
}
