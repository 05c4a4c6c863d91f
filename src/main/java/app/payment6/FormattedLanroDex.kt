/*
 * Pairs an optional title and subtitle text reference; either may be null.
 */
package app.payment6

import app.text.TextRef

data class FormattedLanroDex(
    val title: TextRef?,
    val subtitle: TextRef?
)
