/*
 * Change entry whose payload arrives as separate encrypted, IV and tag strings under the *_gcm
 * keys. Because every parameter has a default, Firebase gets a no-argument constructor for
 * deserialization.
 */
package com.dormeria.lib.firebase.change.detector

import com.google.firebase.database.PropertyName
import app.firebase.ChangeEntry

internal data class VehiclePositionEntry(
    @JvmField
    @field:PropertyName("debug_id")
    val debugId: String? = null,
    @JvmField
    @field:PropertyName("encrypted_gcm")
    val encrypted: String = "",
    @JvmField
    @field:PropertyName("iv_gcm")
    val iv: String = "",
    @JvmField
    @field:PropertyName("tag_gcm")
    val tag: String = "",
) : ChangeEntry
