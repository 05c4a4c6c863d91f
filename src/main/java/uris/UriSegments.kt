package uris

import android.net.Uri

/** The first segment of the URI's path, or null when the path has none. */
fun Uri.firstSegment(): String? = pathSegments.firstOrNull()

/**
 * A file URI into the app's assets ("file:///android_asset/..."): such URIs name no file on disk.
 */
fun Uri.isReservedUri(): Boolean = scheme == "file" && firstSegment() == "android_asset"
