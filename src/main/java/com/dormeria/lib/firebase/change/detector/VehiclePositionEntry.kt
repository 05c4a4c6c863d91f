package com.dormeria.lib.firebase.change.detector

import bf.f_2
import app.firebase.ChangeEntry

/**
 * Only debugId is nullable; the other three default to empty strings, allowing no-argument
 * construction.
 */
internal data class VehiclePositionEntry(
    @JvmField
    @field:f_2("debug_id")
    val debugId: String? = null,
    @JvmField
    @field:f_2("encrypted_gcm")
    val encrypted: String = "",
    @JvmField
    @field:f_2("iv_gcm")
    val iv: String = "",
    @JvmField
    @field:f_2("tag_gcm")
    val tag: String = "",
) : ChangeEntry
