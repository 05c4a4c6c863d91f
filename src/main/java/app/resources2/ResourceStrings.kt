/*
 * Exposes two shared strings, each looked up again through the held Context every time the
 * property is read.
 */
package app.resources2

import android.content.Context
import commonres.CommonStrings

class ResourceStrings(private val context: Context) {

    val title: String
        get() = context.getString(CommonStrings.title)

    val subtitle: String
        get() = context.getString(CommonStrings.subtitle)

}
