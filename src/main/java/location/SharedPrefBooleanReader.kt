/*
 * Reads the boolean stored under the given key, returning false when it is absent.
 */
package location

import android.content.SharedPreferences

class SharedPrefBooleanReader(
    private val sharedPreferences: SharedPreferences,
    private val key: String,
) : BooleanReader {
    override suspend operator fun invoke(): Boolean {
        return sharedPreferences.getBoolean(key, false)
    }
}
