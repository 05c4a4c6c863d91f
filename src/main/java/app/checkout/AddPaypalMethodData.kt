/*
 * Parcelable pair of strings: a secure element and a nonce.
 */
package app.checkout

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddPaypalMethodData(
    val secureElement: String,
    val nonce: String,
) : Parcelable
