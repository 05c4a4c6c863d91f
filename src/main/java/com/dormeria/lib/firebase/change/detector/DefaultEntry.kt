package com.dormeria.lib.firebase.change.detector

import bf.f_2
import app.firebase.ChangeEntry

/**
 * Every property has a default, which gives Kotlin a no-argument constructor.
 */
internal data class DefaultEntry(
    @JvmField
    @field:f_2("debug_id")
    val debugId: String? = null,
    @JvmField
    @field:f_2("randomized_value")
    val randomizedValue: String = "",
    @JvmField
    @field:f_2("updated_at")
    val updatedAt: String = "",
) : ChangeEntry
