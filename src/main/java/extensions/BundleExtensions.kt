package extensions

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Stores [value] under [key] with the Bundle method that fits its type; a type a Bundle cannot hold
 * throws IllegalArgumentException.
 */
internal fun Bundle.put(key: String, value: Any?) = putAll(bundleOf(key to value))
