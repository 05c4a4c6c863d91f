/*
 * Holds one discount's display text: a required title and optional subtitle.
 */
package app.userdiscount

import app.text.TextRef

data class AppliedDiscount(val title: TextRef, val subtitle: TextRef?)
