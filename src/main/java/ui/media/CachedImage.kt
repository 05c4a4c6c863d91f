/*
 * Pairs an image path with its optional pixel size.
 */
package ui.media

import android.util.Size

data class CachedImage(val path: String, val size: Size?)
