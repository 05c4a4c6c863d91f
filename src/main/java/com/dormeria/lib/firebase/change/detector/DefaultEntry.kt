/*
 * Change entry whose fields map to snake_case database keys through PropertyName. Every parameter
 * has a default, which gives Firebase the no-argument constructor it deserializes with.
 */
package com.dormeria.lib.firebase.change.detector

import com.google.firebase.database.PropertyName
import app.firebase.ChangeEntry

internal data class DefaultEntry(
    @JvmField
    @field:PropertyName("debug_id")
    val debugId: String? = null,
    @JvmField
    @field:PropertyName("randomized_value")
    val randomizedValue: String = "",
    @JvmField
    @field:PropertyName("updated_at")
    val updatedAt: String = "",
) : ChangeEntry
